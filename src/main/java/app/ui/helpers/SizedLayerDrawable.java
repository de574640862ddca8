/*
 * A layer drawable that reports size as both intrinsic width and height, so layouts treat it as a
 * size-by-size square whatever its layers measure.
 */
package app.ui.helpers;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

public final class SizedLayerDrawable extends LayerDrawable {
    public final int size;

    public SizedLayerDrawable(int size, Drawable[] drawableArr) {
        super(drawableArr);
        this.size = size;
    }

    public final int getIntrinsicHeight() {
        return this.size;
    }

    public final int getIntrinsicWidth() {
        return this.size;
    }
}
