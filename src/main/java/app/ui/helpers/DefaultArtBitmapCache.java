/*
 * Builds a white mask bitmap, with alpha taken from pixel brightness, out of a default artwork
 * drawable. A bitmap passed by the caller is returned untouched, and for three known resources a
 * bitmap already held in the matching static field is returned. Otherwise the resource is decoded
 * at reduced size, one sampled pixel picks the brightness-to-alpha mapping, and the finished mask
 * is handed to the callback and returned.
 */
package app.ui.helpers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.obdafen.app.R;

import callbacks.ClickCallback;
import checks.KotlinChecks;
import util.FloatMath;

public final class DefaultArtBitmapCache {
    public static volatile Bitmap albumArtBitmap;
    public static volatile Bitmap artistArtBitmap;
    public static volatile Bitmap audioArtBitmap;
    public static final DefaultArtBitmapCache INSTANCE = new DefaultArtBitmapCache();

    public final Bitmap loadDefaultArt(Context context, int resId, Bitmap bitmap, ClickCallback clickCallback) {
        if (bitmap != null) {
            return bitmap;
        }
        // Everything past the caller-bitmap shortcut runs under the singleton's lock, so
        // concurrent loads are serialized.
        synchronized (this) {
            switch (resId) {
                case R.drawable.default_album_art:
                    Bitmap cachedAlbumArt = albumArtBitmap;
                    if (cachedAlbumArt != null) {
                        return cachedAlbumArt;
                    }
                    break;
                case R.drawable.default_artist_art:
                    Bitmap cachedArtistArt = artistArtBitmap;
                    if (cachedArtistArt != null) {
                        return cachedArtistArt;
                    }
                    break;
                case R.drawable.default_audio_art:
                    Bitmap cachedAudioArt = audioArtBitmap;
                    if (cachedAudioArt != null) {
                        return cachedAudioArt;
                    }
                    break;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Decodes at one eighth of the width and height, so a 1024x1024 source yields 128x128
            // and the loop below handles 64 times fewer pixels.
            options.inSampleSize = 8;
            Bitmap decoded = BitmapFactory.decodeResource(context.getResources(), resId, options);
            if (decoded == null) {
                // An undecodable resource returns null without calling clickCallback.
                return null;
            }
            int width = decoded.getWidth();
            int height = decoded.getHeight();
            // The pixel a tenth of the way in from the top-left corner decides the mapping: an
            // average channel value below 80 marks the art as dark.
            int pixel = decoded.getPixel(width / 10, height / 10);
            final boolean isDark = (Color.green(pixel) + Color.red(pixel) + Color.blue(pixel)) / 3 < 80;
            Bitmap mask = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            KotlinChecks.checkExpression("createBitmap(...)", mask);
            int[] pixels = new int[width * height];
            decoded.getPixels(pixels, 0, width, 0, 0, width, height);
            int length = pixels.length;
            // Turns the art into a white mask whose alpha follows the pixel brightness
            // (brighter = more opaque on dark art, darker = more opaque on light art).
            for (int index = 0; index < length; index++) {
                int pixelColor = pixels[index];
                int brightness = (Color.green(pixelColor) + Color.red(pixelColor) + Color.blue(pixelColor)) / 3;
                int alpha;
                // Dark art: brightness 40 or less is clear, 130 or more is opaque, and values
                // between are linear; e.g. brightness 85 gives (45*255)/90 = 127.
                if (isDark) {
                    if (brightness <= 40) {
                        alpha = 0;
                    } else if (brightness >= 130) {
                        alpha = 255;
                    } else {
                        alpha = ((brightness - 40) * 255) / 90;
                    }
                } else if (brightness >= 200) {
                    alpha = 0;
                } else if (brightness <= 90) {
                    alpha = 255;
                } else {
                    // Light art inverts the ramp: 200 or more is clear and 90 or less is opaque;
                    // e.g. brightness 145 gives (55*255)/110 = 127.
                    alpha = ((200 - brightness) * 255) / 110;
                }
                // Alpha goes into the top byte and the low 24 bits are all set, so every pixel is
                // white; e.g. alpha 127 gives 0x7FFFFFFF.
                pixels[index] = (FloatMath.clamp(alpha, 0, 255) << 24) | 16777215;
            }
            mask.setPixels(pixels, 0, width, 0, 0, width, height);
            if (decoded != mask) {
                // Only the mask is returned, so the decoded source is recycled to free its pixel
                // memory.
                decoded.recycle();
            }
            // The callback receives the mask before it is returned.
            clickCallback.invoke(mask);
            return mask;
        }
    }
}
