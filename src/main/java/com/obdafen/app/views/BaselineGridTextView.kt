package com.obdafen.app.views

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textview.MaterialTextView
import kotlin.math.ceil

/** A text view whose line height is rounded up to a 4dp grid, so stacked texts share one baseline rhythm. */
class BaselineGridTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    MaterialTextView(context, attrs) {
    init {
        val grid = 4 * resources.displayMetrics.density
        setLineSpacing(ceil(paint.fontSpacing / grid) * grid - paint.fontSpacing, 1f)
    }
}
