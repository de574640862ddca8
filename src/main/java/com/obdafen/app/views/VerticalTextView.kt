/*
 * Swaps the measure specs so the text is laid out along the view's height, then draws that layout
 * turned a quarter turn counter-clockwise.
 */
package com.obdafen.app.views

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import com.google.android.material.textview.MaterialTextView

/** Text read bottom to top: the view is measured and drawn turned by 90 degrees. */
class VerticalTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    MaterialTextView(context, attrs) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The specs go in swapped and the result is swapped back, so text that lays out 200px wide
        // and 40px tall measures 40 by 200.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec)
        setMeasuredDimension(measuredHeight, measuredWidth)
    }

    override fun onDraw(canvas: Canvas) {
        paint.color = currentTextColor
        canvas.save()
        // With the origin at the bottom-left and the canvas turned by -90 degrees, the text's x
        // axis runs upward.
        canvas.translate(0f, height.toFloat())
        canvas.rotate(-90f)
        canvas.translate(compoundPaddingLeft.toFloat(), extendedPaddingTop.toFloat())
        layout?.draw(canvas)
        canvas.restore()
    }
}
