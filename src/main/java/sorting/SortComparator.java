package sorting;

import java.util.Comparator;

import androidx.core.graphics.ColorUtils;

import app.theme.MelodicSolidSwatch;

/**
 * A Comparator chosen by kind. Kind 9 orders MelodicSolidSwatch by colour family: the six 60°
 * hue families from red (330°) round to magenta, then the near-greys; within a family they tie.
 */
public final class SortComparator implements Comparator<Object> {
    public final int kind;

    public SortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        if (kind != 9) {
            throw new IllegalStateException("Unknown comparator kind " + kind);
        }
        return Integer.compare(colorFamily(((MelodicSolidSwatch) a).primaryArgb), colorFamily(((MelodicSolidSwatch) b).primaryArgb));
    }

    /** 0..5 for the hue families, 6 when the HSV saturation is below 0.2 (a near-grey). */
    static int colorFamily(int argb) {
        int max = Math.max((argb >> 16) & 0xFF, Math.max((argb >> 8) & 0xFF, argb & 0xFF));
        int min = Math.min((argb >> 16) & 0xFF, Math.min((argb >> 8) & 0xFF, argb & 0xFF));
        if (max == 0 || (max - min) / (float) max < 0.2f) {
            return 6;
        }
        float[] hsl = new float[3];
        ColorUtils.colorToHSL(argb, hsl);
        return (int) (((hsl[0] + 30f) % 360f) / 60f);
    }
}
