/*
 * On each inset pass, sets the bottom padding to the padding from the layout plus the
 * navigation-bar inset and leaves the other sides unchanged.
 */
package com.obdafen.app.views.insets

import android.content.Context
import android.util.AttributeSet
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.RecyclerView

/** A list whose last rows scroll clear of the navigation bar. */
class InsetsRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {
    init {
        // With clipping off, rows scroll into the padded strip, so the last row can be scrolled up
        // past the navigation bar.
        clipToPadding = false
        val bottom = paddingBottom
        ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
            view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight,
                bottom + insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom)
            insets
        }
    }
}
