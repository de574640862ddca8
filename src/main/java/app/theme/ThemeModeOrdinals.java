/*
 * Maps ThemeMode ordinals to case numbers, LIGHT 1, DARK 2, BLACK 3 and AUTO 4, read as
 * CASES[mode.ordinal()]; an unlisted mode reads 0, and a constant missing at runtime leaves only
 * its own slot at 0.
 */
package app.theme;

import com.obdafen.app.util.theme.ThemeMode;

public
abstract
class ThemeModeOrdinals
{
    public static final int[] CASES;

    static {
        int[] mapping = new int[ThemeMode.values().length];
        try {
            mapping[ThemeMode.LIGHT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ThemeMode.DARK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ThemeMode.BLACK.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ThemeMode.AUTO.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        CASES = mapping;
    }
}
