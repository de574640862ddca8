package font;

import android.graphics.Typeface;

/** The callback a TextAppearance reports its font to: once loaded, or with the failure reason. */
public abstract class FloatMath extends util.FloatMath {
    public abstract void onFontRetrieved(Typeface typeface, boolean fontResolvedSynchronously);

    public abstract void onFontRetrievalFailed(int reason);
}
