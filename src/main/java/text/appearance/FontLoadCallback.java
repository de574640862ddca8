/*
 * Receives the outcome of an asynchronous font request for a TextAppearance and relays it to a
 * FloatMath callback.
 */
package text.appearance;

import android.graphics.Typeface;

import fontcompat.FontRequestCallback;

import font.FloatMath;

public final class FontLoadCallback extends FontRequestCallback {
    public final FloatMath callback;
    public final TextAppearance textAppearance;

    public FontLoadCallback(TextAppearance textAppearance, FloatMath floatMath) {
        this.textAppearance = textAppearance;
        this.callback = floatMath;
    }

    @Override
    public final void onLoaded(Typeface typeface) {
        TextAppearance textAppearance = this.textAppearance;
        // The loaded font is restyled with textStyle, and fontResolved is set so later loads reuse
        // it; false is passed here, where loadFont passes true for a font that is ready at once.
        textAppearance.typeface = Typeface.create(typeface, textAppearance.textStyle);
        textAppearance.fontResolved = true;
        this.callback.onFontRetrieved(textAppearance.typeface, false);
    }

    @Override
    public final void onFailed(int i) {
        // Failure also sets fontResolved, so tryLoadFont stops retrying and the fallback typeface
        // stays in use.
        this.textAppearance.fontResolved = true;
        this.callback.onFontRetrievalFailed(i);
    }
}
