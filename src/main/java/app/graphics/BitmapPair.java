/*
 * Holds a Bitmap and a BitmapColors value together in two final fields, set once without null
 * checks.
 */
package app.graphics;

import android.graphics.Bitmap;

import imaging.BitmapColors;

public final class BitmapPair {
    public final Bitmap bitmap;
    public final BitmapColors palette;

    public BitmapPair(Bitmap bitmap, BitmapColors palette) {
        this.bitmap = bitmap;
        this.palette = palette;
    }
}
