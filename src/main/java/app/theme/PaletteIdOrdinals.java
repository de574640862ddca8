/*
 * Maps MelodicColorPaletteId ordinals to case numbers, 1 for Lime, 2 for CustomSolid and 3 for
 * HighContrast; every other id reads 0, and a constant missing at runtime leaves only its own slot
 * at 0.
 */
package app.theme;

import com.obdafen.app.theme.palette.MelodicColorPaletteId;

public
abstract
class PaletteIdOrdinals
{
    public static final int[] CASES;

    static {
        int[] mapping = new int[MelodicColorPaletteId.values().length];
        try {
            mapping[MelodicColorPaletteId.Lime.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MelodicColorPaletteId.CustomSolid.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MelodicColorPaletteId.HighContrast.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        CASES = mapping;
    }
}
