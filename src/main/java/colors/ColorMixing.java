package colors;

/** graphics.ColorTools under the name these callers import. */
public final class ColorMixing extends graphics.ColorTools {
}
