/*
 * Builds a styled Typeface from font-provider results through TypefaceCompat, reached through the
 * shared impl.
 */
package graphics;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.graphics.TypefaceCompat;
import androidx.core.provider.FontsContractCompat;

/** Builds a Typeface from fetched font files. */
public final class TypefaceHelper {
    public static final TypefaceHelper impl = new TypefaceHelper();

    public Typeface createFromFontInfo(Context context, FontsContractCompat.FontInfo[] fonts, int style) {
        // The null passes no cancellation signal, so the build cannot be cancelled.
        return TypefaceCompat.createFromFontInfo(context, null, fonts, style);
    }
}
