/*
 * Immutable hue, saturation and lightness value with value-based equality, hashing and a readable
 * string form.
 */
package app.theme;

public
final class HslColor {

    public final float hue;
    public final float saturation;
    public final float lightness;

    public HslColor(float hue,
                    float saturation,
                    float lightness) {
        this.hue = hue;
        this.saturation = saturation;
        this.lightness = lightness;
    }

   @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HslColor)) {
            return false;
        }
        HslColor hslColor = (HslColor) other;
        // Float.compare rather than == makes NaN equal to NaN and tells 0.0f from -0.0f, matching
        // the floatToIntBits values used by hashCode.
        if (Float.compare(hue, hslColor.hue) != 0) {
            return false;
        }
        if (Float.compare(saturation, hslColor.saturation) != 0) {
            return false;
        }
        return Float.compare(lightness, hslColor.lightness) == 0;
    }

    @Override
    public final int hashCode() {
        // Evaluates (hue*31 + saturation)*31 + lightness on the raw float bits, so colors that
        // equals accepts always hash alike.
        return Float.floatToIntBits(lightness) + ((Float.floatToIntBits(saturation)
                + (Float.floatToIntBits(hue) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "Hsl(h=" + hue + ", s=" + saturation + ", l=" + lightness + ")";
    }
}
