/*
 * Draws a pill-shaped track in the accent colour at low alpha and, over it from the left edge, a
 * solid accent bar as wide as the stored fraction of the view. setFractions clamps the value to
 * 0..1 and requests a redraw. The bar is 12dp tall unless its parent fixes the height.
 */
package com.obdafen.app.views.stats

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.graphics.ColorUtils
import com.obdafen.app.extensions.MelodicViewExtensionsKt

/** A rounded bar split in two: the first part, a fraction of the width, in the accent colour. */
class MelodicDualBarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {
    private var fraction = 0f
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun setFractions(first: Float) {
        fraction = first.coerceIn(0f, 1f)
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), resolveSize((12 * resources.displayMetrics.density).toInt(), heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val accent = MelodicViewExtensionsKt.getAccentColor(context)
        // A corner radius of half the height makes both ends fully round. At 300px wide with a
        // fraction of 0.4, the solid part is 120px.
        val r = height / 2f
        paint.color = ColorUtils.setAlphaComponent(accent, 60)
        canvas.drawRoundRect(0f, 0f, width.toFloat(), height.toFloat(), r, r, paint)
        paint.color = accent
        // At a fraction of 0 only the track is drawn.
        if (fraction > 0f) canvas.drawRoundRect(0f, 0f, width * fraction, height.toFloat(), r, r, paint)
    }
}
