/*
 * Draws one rounded bar per DecadeBucket, scaled so the largest count fills the full height above
 * the baseline, with each bucket's label centred under its bar. setBuckets replaces the list and
 * requests a redraw. The view is 120dp tall unless its parent fixes the height, and colours are
 * read from the theme on every draw.
 */
package com.obdafen.app.views.stats

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.obdafen.app.extensions.MelodicViewExtensionsKt
import com.obdafen.app.model.DecadeBucket

/** One column per decade, as tall as its share of the largest decade, with the decade below it. */
class MelodicDecadeBarsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {
    private var buckets: List<DecadeBucket> = emptyList()
    private val density = resources.displayMetrics.density
    private val bar = Paint(Paint.ANTI_ALIAS_FLAG)
    private val label = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER; textSize = 11 * density }

    fun setBuckets(buckets: List<DecadeBucket>) {
        this.buckets = buckets
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), resolveSize((120 * density).toInt(), heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        if (buckets.isEmpty()) return
        // Clamped to at least 1, so when every count is zero the bars have zero height instead of
        // dividing by zero.
        val max = buckets.maxOf { it.count }.coerceAtLeast(1)
        // Each bucket gets an equal slot. Its bar covers 20% to 80% of the slot, and its label is
        // centred at 50%.
        val slot = width.toFloat() / buckets.size
        // The baseline sits above the label line, at the height minus the text size minus 4dp.
        val base = height - label.textSize - 4 * density
        bar.color = MelodicViewExtensionsKt.getAccentColor(context)
        label.color = MelodicViewExtensionsKt.getTextColorSecondary(context)
        buckets.forEachIndexed { i, bucket ->
            val left = i * slot + slot * 0.2f
            // With base 100px, max 40 and count 10, top is 100 - 1000/40 = 75, so the bar takes a
            // quarter of the height.
            val top = base - base * bucket.count / max
            canvas.drawRoundRect(left, top, left + slot * 0.6f, base, 4 * density, 4 * density, bar)
            canvas.drawText(bucket.label, left + slot * 0.3f, height - 2 * density, label)
        }
    }
}
