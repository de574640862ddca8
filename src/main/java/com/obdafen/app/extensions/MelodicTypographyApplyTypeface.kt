/*
 * Restyles the toolbar's title view. It scans the toolbar's direct children and passes each
 * TextView whose text equals the toolbar title to applyTypefaceToText, along with the stored
 * typeface, color and optional size.
 */
package com.obdafen.app.extensions

import android.graphics.Typeface
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.google.android.material.appbar.MaterialToolbar
import functions.NoArgFunction

class MelodicTypographyApplyTypeface(
    private val toolbar: Toolbar,
    private val typeface: Typeface,
    private val color: Int,
    private val textSize: Float?,
) : NoArgFunction<Unit> {
    override fun invoke() {
        for (i in 0 until toolbar.childCount) {
            val child = toolbar.getChildAt(i)
            if (child is TextView) {
                val cs =
                    (toolbar as? MaterialToolbar)?.title
                        ?: toolbar.title
                // A null title matches no child, and if several TextViews carry the title text,
                // every one of them is styled.
                if (cs != null && child.text == cs) {
                    applyTypefaceToText(child, typeface, color, textSize)
                }
            }
        }
    }
}
