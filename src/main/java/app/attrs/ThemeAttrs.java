/*
 * Non-instantiable holder for a single constant array of ten integer ids.
 */
package app.attrs;

public abstract class ThemeAttrs {
    // Styleable attribute resource ids.
    public static final int[] attrIds = {2130969080, 2130969081, 2130969082, 2130969083, 2130969084, 2130969085, 2130969086, 2130969087, 2130969088, 2130969089};
}
