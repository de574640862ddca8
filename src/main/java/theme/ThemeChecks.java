package theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.google.android.material.internal.ThemeEnforcement;

/** Checks that a component is used under a theme and with a text appearance it needs. */
public final class ThemeChecks {
    /** Throws unless the context's theme is an AppCompat (or descendant) theme. */
    public static void checkTheme(Context context, AttributeSet set, int defStyleAttr, int defStyleRes) {
        ThemeEnforcement.checkAppCompatTheme(context);
    }

    /** Throws unless one of the given text-appearance attributes is set. */
    public static void checkTextAppearance(Context context, AttributeSet set, int[] attrs, int defStyleAttr,
                                           int defStyleRes, int[] textAppearanceIndices) {
        if (textAppearanceIndices == null || textAppearanceIndices.length == 0) {
            return;
        }
        TypedArray a = context.obtainStyledAttributes(set, attrs, defStyleAttr, defStyleRes);
        try {
            for (int index : textAppearanceIndices) {
                if (a.getResourceId(index, -1) != -1) {
                    return;
                }
            }
        } finally {
            a.recycle();
        }
        throw new IllegalArgumentException("This component requires that you specify a valid TextAppearance attribute.");
    }
}
