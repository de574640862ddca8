package app.ui.helpers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.obdafen.app.R;

import callbacks.ClickCallback;
import checks.KotlinChecks;
import util.FloatMath;

/**
 * Process-wide helper. The default-art bitmaps are volatile statics so any thread sees the latest
 * value, and generation runs under the singleton's lock.
 */
public final class DefaultArtBitmapCache {
    public static volatile Bitmap albumArtBitmap;
    public static volatile Bitmap artistArtBitmap;
    public static volatile Bitmap audioArtBitmap;
    public static final DefaultArtBitmapCache INSTANCE = new DefaultArtBitmapCache();

    /**
     * A non-null bitmap is returned unchanged. Otherwise, for the three known default-art ids, a
     * cached bitmap is returned if one is set. If none is set, or the id is unknown, the resource
     * is decoded and converted to a white alpha mask, handed to clickCallback, and returned.
     * Returns null if decoding fails.
     */
    public final Bitmap loadDefaultArt(Context context, int i, Bitmap bitmap, ClickCallback clickCallback) {
        if (bitmap != null) {
            return bitmap;
        }
        synchronized (this) {
            switch (i) {
                case R.drawable.default_album_art:
                    Bitmap bitmap2 = albumArtBitmap;
                    if (bitmap2 != null) {
                        return bitmap2;
                    }
                    break;
                case R.drawable.default_artist_art:
                    Bitmap bitmap3 = artistArtBitmap;
                    if (bitmap3 != null) {
                        return bitmap3;
                    }
                    break;
                case R.drawable.default_audio_art:
                    Bitmap bitmap4 = audioArtBitmap;
                    if (bitmap4 != null) {
                        return bitmap4;
                    }
                    break;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Decodes at one eighth of the width and height, so one sixty-fourth of the pixels.
            // For example, 800x800 becomes 100x100.
            options.inSampleSize = 8;
            Bitmap decodeResource = BitmapFactory.decodeResource(context.getResources(), i, options);
            if (decodeResource == null) {
                return null;
            }
            int width = decodeResource.getWidth();
            int height = decodeResource.getHeight();
            // Samples a single pixel a tenth of the way in from the top-left corner, (10,10) on a
            // 100x100 image. Its average RGB below 80 marks the art as dark.
            int pixel = decodeResource.getPixel(width / 10, height / 10);
            final boolean isDark = (Color.green(pixel) + Color.red(pixel) + Color.blue(pixel)) / 3 < 80;
            Bitmap createBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            KotlinChecks.checkExpression("createBitmap(...)", createBitmap);
            int[] iArr = new int[width * height];
            decodeResource.getPixels(iArr, 0, width, 0, 0, width, height);
            int length = iArr.length;
            // Turns the art into a white mask whose alpha follows the pixel brightness
            // (brighter = more opaque on dark art, darker = more opaque on light art).
            for (int i2 = 0; i2 < length; i2++) {
                int i3 = iArr[i2];
                int green = (Color.green(i3) + Color.red(i3) + Color.blue(i3)) / 3;
                int alpha;
                if (isDark) {
                    if (green <= 40) {
                        alpha = 0;
                    } else if (green >= 130) {
                        alpha = 255;
                    } else {
                        // Linear ramp from brightness 41 to 129. For example, brightness 85 gives
                        // (45*255)/90 = 127.
                        alpha = ((green - 40) * 255) / 90;
                    }
                } else if (green >= 200) {
                    alpha = 0;
                } else if (green <= 90) {
                    alpha = 255;
                } else {
                    // Inverse ramp from brightness 91 to 199. For example, brightness 145 gives
                    // (55*255)/110 = 127.
                    alpha = ((200 - green) * 255) / 110;
                }
                // Alpha goes in the top byte and the low 24 bits are all set, so each pixel is
                // white with varying opacity.
                iArr[i2] = (FloatMath.clamp(alpha, 0, 255) << 24) | 16777215;
            }
            createBitmap.setPixels(iArr, 0, width, 0, 0, width, height);
            if (decodeResource != createBitmap) {
                decodeResource.recycle();
            }
            // The callback receives the new bitmap before it is returned.
            clickCallback.invoke(createBitmap);
            return createBitmap;
        }
    }
}
