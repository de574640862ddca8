package helpers;

/** util.FloatMath under the name these callers import. */
public class FloatMath extends util.FloatMath {
}
