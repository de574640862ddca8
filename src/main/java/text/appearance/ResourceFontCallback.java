/*
 * Delivers a font request's outcome to a TypefaceReceiver, substituting the fallback typeface
 * given at construction when retrieval fails.
 */
package text.appearance;

import android.graphics.Typeface;

import font.FloatMath;

import typeface.TypefaceReceiver;

public final class ResourceFontCallback extends FloatMath {
    public final TypefaceReceiver callback;
    /**
     * Once this is true, neither callback method delivers anything, so a late result is dropped.
     */
    public boolean cancelled;
    public final Typeface typeface;

    public ResourceFontCallback(TypefaceReceiver typefaceReceiver, Typeface typeface2) {
        this.typeface = typeface2;
        this.callback = typefaceReceiver;
    }

    @Override
    public final void onFontRetrieved(Typeface typeface2, boolean z) {
        if (!this.cancelled) {
            this.callback.accept(typeface2);
        }
    }

    @Override
    public final void onFontRetrievalFailed(int i) {
        if (!this.cancelled) {
            this.callback.accept(this.typeface);
        }
    }
}
