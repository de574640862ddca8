package graphics;

/** ColorTools under the name these callers import. */
public final class ColorContrast extends ColorTools {
}
