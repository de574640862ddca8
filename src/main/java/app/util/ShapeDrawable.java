package app.util;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.shape.MaterialShapeDrawable;

/**
 * A MaterialShapeDrawable with the app's shape state beside it (reached as state and
 * drawableState) and the spring values a FloatIndexProperty animates.
 */
public class ShapeDrawable extends MaterialShapeDrawable {
    public ShapeDrawableState state;
    public ShapeDrawableState drawableState;
    public boolean shapeDirty;
    public boolean strokeDirty;
    public float[] springValues;
    public androidx.fragment.app.ResultAndChangeListener changeListener;

    public ShapeDrawable(ShapeDrawableState shapeState) {
        super(shapeState.shapeModel != null ? shapeState.shapeModel.model : new com.google.android.material.shape.ShapeAppearanceModel());
        state = drawableState = shapeState;
    }

    public ShapeDrawable(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        state = drawableState = new ShapeDrawableState(new ShapeModel(getShapeAppearanceModel()));
    }

    public void initElevationOverlay(Context context) {
        initializeElevationOverlay(context);
    }

    public float getCornerRadius() {
        return getTopLeftCornerResolvedSize();
    }

    /** Marks the shape for rebuilding and redraws. */
    public void invalidateShape() {
        shapeDirty = true;
        invalidateSelf();
    }

    /** Applies the state's translationZ to the shadow. */
    public void updateZ() {
        setTranslationZ(drawableState.translationZ);
    }
}
