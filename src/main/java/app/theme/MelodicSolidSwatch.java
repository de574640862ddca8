/*
 * Immutable record pairing a palette id with a packed ARGB color and a string resource id for its
 * label, with equality, hashing and toString over all three fields.
 */
package app.theme;

import com.obdafen.app.theme.palette.MelodicColorPaletteId;

import checks.KotlinChecks;

public final
class MelodicSolidSwatch
{
    public final
    MelodicColorPaletteId
    paletteId;
    public final int primaryArgb;
    public final int labelRes;

    public
    MelodicSolidSwatch(
        MelodicColorPaletteId id,
        int primaryArgb,
        int labelRes
    ) {
        KotlinChecks.checkParameter("id", id);
        this.        paletteId   = id;
        this .   primaryArgb   = primaryArgb;
        this.           labelRes   = labelRes;
    }

    @Override
    public final
    boolean
    equals(Object other)
    {
        if (this       == other) return true;
        if (!(other instanceof MelodicSolidSwatch)) return false;
        MelodicSolidSwatch _swatch = (MelodicSolidSwatch) other;
        // paletteId is an enum constant, so comparing by identity is the same as comparing by
        // value.
        if        (this.   paletteId != _swatch.paletteId) return false;
        if (this.primaryArgb != _swatch.primaryArgb) return false;
        if      (this.   labelRes != _swatch.labelRes) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Evaluates (paletteId.hashCode()*31 + primaryArgb)*31 + labelRes over the same three
        // fields equals checks; int overflow simply wraps.
        return
            this.   labelRes
        + (  (
               this.paletteId.hashCode()
          * 31)
        + this.
    primaryArgb)
        * 31;
    }

    @Override
    public final String toString() {
        return "MelodicSolidSwatch(id=" + this.paletteId + ", primaryArgb=" + this.primaryArgb + ", labelRes=" + this.labelRes + ")";
    }
}
