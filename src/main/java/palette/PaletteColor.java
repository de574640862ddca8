/*
 * Runs Palette over a bitmap once, in the constructor, and keeps four colours derived from it.
 */
package palette;

import android.graphics.Bitmap;
import android.graphics.Color;

import androidx.core.graphics.ColorUtils;
import androidx.palette.graphics.Palette;

/** Colours taken from artwork: its dominant (background) colour, its vibrant (primary) colour and readable text colours. */
public class PaletteColor {
    public final int backgroundColor;
    public final int primaryColor;
    public final int primaryTextColor;
    public final int secondaryTextColor;

    public PaletteColor(Bitmap bitmap) {
        Palette palette = Palette.from(bitmap).generate();
        // Dark grey is used when no dominant swatch is found, and the vibrant colour falls back to
        // this background.
        backgroundColor = palette.getDominantColor(Color.DKGRAY);
        primaryColor = palette.getVibrantColor(backgroundColor);
        // Text is black on backgrounds brighter than half luminance, such as white at 1.0, and
        // white on darker ones.
        primaryTextColor = ColorUtils.calculateLuminance(backgroundColor) > 0.5 ? Color.BLACK : Color.WHITE;
        secondaryTextColor = ColorUtils.setAlphaComponent(primaryTextColor, 0xB3);
    }
}
