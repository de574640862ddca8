/*
 * Draws a faint full ring, then an accent arc that starts at the top and runs clockwise for
 * progress percent, with centerLabel centred inside. The ring sits in the largest square centred
 * in the view, inset by half the stroke width so the stroke is not clipped. Setting progress or
 * centerLabel does not request a redraw by itself. Setting title also sets the content
 * description.
 */
package com.obdafen.app.views.stats

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.graphics.ColorUtils
import com.obdafen.app.extensions.MelodicViewExtensionsKt

/** A ring filled to [progress] percent around [centerLabel]; [title] is its spoken description. */
class MelodicDonutView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {
    var progress = 0
    var centerLabel = ""
    var title: String = ""
        set(value) {
            field = value
            contentDescription = value
        }

    private val density = resources.displayMetrics.density
    private val ring = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; strokeWidth = 10 * density; strokeCap = Paint.Cap.ROUND }
    private val text = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER; textSize = 20 * density; isFakeBoldText = true }
    private val bounds = RectF()

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The view is 96dp wide unless its spec says otherwise, and the height follows the
        // resolved width unless the height spec forces another size.
        val size = resolveSize((96 * density).toInt(), widthMeasureSpec)
        setMeasuredDimension(size, resolveSize(size, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val accent = MelodicViewExtensionsKt.getAccentColor(context)
        val inset = ring.strokeWidth / 2
        val side = minOf(width, height).toFloat()
        bounds.set(inset, inset, side - inset, side - inset)
        bounds.offset((width - side) / 2, (height - side) / 2)
        ring.color = ColorUtils.setAlphaComponent(accent, 48)
        canvas.drawOval(bounds, ring)
        ring.color = accent
        // -90 degrees is twelve o'clock, so progress 25 sweeps 90 degrees and ends at three
        // o'clock.
        canvas.drawArc(bounds, -90f, 360f * progress / 100f, false, ring)
        text.color = MelodicViewExtensionsKt.getTextColorPrimary(context)
        // Moving the baseline by half of ascent plus descent centres the glyphs vertically on the
        // ring's centre.
        canvas.drawText(centerLabel, bounds.centerX(), bounds.centerY() - (text.ascent() + text.descent()) / 2, text)
    }
}
