package com.obdafen.app.views

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.ShapeAppearanceModel

/** An artwork image with rounded corners (8dp unless the layout gives a shape appearance). */
class RetroShapeableImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ShapeableImageView(context, attrs) {
    init {
        if (shapeAppearanceModel.topLeftCornerSize.getCornerSize(android.graphics.RectF()) == 0f) {
            shapeAppearanceModel = ShapeAppearanceModel.builder().setAllCornerSizes(8 * resources.displayMetrics.density).build()
        }
        scaleType = ScaleType.CENTER_CROP
    }
}
