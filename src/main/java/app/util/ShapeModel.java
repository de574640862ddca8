package app.util;

import com.google.android.material.shape.ShapeAppearanceModel;

/** The shape (corners and edges) a ShapeDrawable draws: Material's ShapeAppearanceModel. */
public final class ShapeModel {
    public final ShapeAppearanceModel model;

    public ShapeModel(ShapeAppearanceModel model) {
        this.model = model;
    }

    /** The same shape with every corner at this size. */
    public ShapeAppearanceModel withCornerSize(float cornerSize) {
        return model.withCornerSize(cornerSize);
    }
}
