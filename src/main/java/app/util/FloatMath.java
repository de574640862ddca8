package app.util;

/** util.FloatMath under the name these callers import. */
public class FloatMath extends util.FloatMath {
}
