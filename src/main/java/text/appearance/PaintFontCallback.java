/*
 * Wraps a FloatMath callback so that a font arriving later is first applied to the given TextPaint
 * and then reported onward.
 */
package text.appearance;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

import font.FloatMath;

public final class PaintFontCallback extends FloatMath {
    public final FloatMath callback;
    public final Context context;
    public final TextPaint paint;
    public final TextAppearance textAppearance;

    public PaintFontCallback(TextAppearance textAppearance, Context context2, TextPaint textPaint, FloatMath floatMath) {
        this.textAppearance = textAppearance;
        this.context = context2;
        this.paint = textPaint;
        this.callback = floatMath;
    }

    @Override
    public final void onFontRetrieved(Typeface typeface, boolean z) {
        // The paint is updated before the outer callback runs, so that callback sees the paint
        // already using the new font.
        this.textAppearance.applyFontToPaint(this.context, this.paint, typeface);
        this.callback.onFontRetrieved(typeface, z);
    }

    @Override
    public final void onFontRetrievalFailed(int i) {
        // On failure the paint is left unchanged and keeps the fallback font that applyFont set
        // earlier.
        this.callback.onFontRetrievalFailed(i);
    }
}
