package compat;

import android.text.TextPaint;

/** Font variation settings on a paint (API 26+). */
public final class PaintCompat {
    /** Drops the variation settings an earlier text appearance left on the paint. */
    public static void prepareFontSettings(TextPaint paint) {
        paint.setFontVariationSettings(null);
    }

    public static void setFontSettings(TextPaint paint, String settings) {
        paint.setFontVariationSettings(settings);
    }
}
