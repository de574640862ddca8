package app.extensions;

/** util.FloatMath under the name these callers import (themeColors). */
public final class ThemeExtensions extends util.FloatMath {
}
