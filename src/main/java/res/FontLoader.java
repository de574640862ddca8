package res;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

/** Loads a font resource, or gives null when it cannot be loaded. */
public final class FontLoader {
    public static Typeface getFont(Context context, int id) {
        try {
            return ResourcesCompat.getFont(context, id);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }
}
