/*
 * Adds the system-bar insets to the padding the layout gave this view, on every inset pass.
 */
package com.obdafen.app.views.insets

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/** A constraint layout padded by the system bars, over the padding of its layout. */
class InsetsConstraintLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {
    init {
        // Captured once at construction, so each pass adds the insets to the original padding
        // rather than to padding that earlier passes already grew.
        val start = paddingStart; val top = paddingTop; val end = paddingEnd; val bottom = paddingBottom
        ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPaddingRelative(start + bars.left, top + bars.top, end + bars.right, bottom + bars.bottom)
            // The insets are handed back as received, not consumed.
            insets
        }
    }
}
