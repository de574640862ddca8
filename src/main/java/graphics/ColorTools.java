package graphics;

import androidx.core.graphics.ColorUtils;

/** Colour arithmetic: blending, alpha, luminance and contrast ratio. */
public class ColorTools {
    /** from moved towards to by ratio (0 keeps from, 1 gives to). */
    public static int blend(int from, float ratio, int to) {
        return ColorUtils.blendARGB(from, to, ratio);
    }

    public static int mixWith(int from, float ratio, int to) {
        return blend(from, ratio, to);
    }

    public static int withAlpha(int color, int alpha) {
        return ColorUtils.setAlphaComponent(color, alpha);
    }

    public static double luminance(int color) {
        return ColorUtils.calculateLuminance(color);
    }

    /** The WCAG contrast ratio of foreground over background (its alpha ignored), 1 to 21. */
    public static double contrast(int foreground, int background) {
        return ColorUtils.calculateContrast(foreground, withAlpha(background, 255));
    }

    public static double calculateContrast(int foreground, int background) {
        return contrast(foreground, background);
    }
}
