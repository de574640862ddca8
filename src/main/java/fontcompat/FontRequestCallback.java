package fontcompat;

import android.graphics.Typeface;

/** A font-load callback whose results arrive as onLoaded and onFailed. */
public abstract class FontRequestCallback extends fontprovider.FontCallback {
    public abstract void onLoaded(Typeface typeface);

    public abstract void onFailed(int reason);

    @Override
    public void onFontRetrieved(Typeface typeface) {
        onLoaded(typeface);
    }

    @Override
    public void onFontRetrievalFailed(int reason) {
        onFailed(reason);
    }

    /** Reports the failure on the main thread. */
    public final void failAsync(int reason) {
        callbackFailAsync(reason, null);
    }
}
