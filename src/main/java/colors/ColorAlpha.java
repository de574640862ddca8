package colors;

/** graphics.ColorTools under the name these callers import. */
public final class ColorAlpha extends graphics.ColorTools {
}
