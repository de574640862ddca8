package imaging;

import android.graphics.Bitmap;

import androidx.palette.graphics.Palette;

/** The palette of a bitmap (kept beside it in app.graphics.BitmapPair). */
public final class BitmapColors {
    public final Palette palette;

    public BitmapColors(Bitmap bitmap) {
        palette = Palette.from(bitmap).generate();
    }
}
