package fontcompat;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;

import androidx.core.content.res.ResourcesCompat;

/** Loads font resources: from the cache only, or asynchronously into a callback. */
public final class FontResources {
    public static final ThreadLocal<TypedValue> tempValues = new ThreadLocal<>();

    /**
     * With cachedOnly the cached font (or null) is returned at once; otherwise the font is loaded
     * and handed to callback, and null is returned.
     */
    public static Typeface getFont(Context context, int id, TypedValue value, int style, FontRequestCallback callback,
                                   boolean fromLayoutInflater, boolean cachedOnly) {
        if (cachedOnly) {
            return ResourcesCompat.getCachedFont(context, id);
        }
        ResourcesCompat.getFont(context, id, callback, null);
        return null;
    }
}
