/*
 * Works as a per-view callback in which only TextViews change, and the accent color is read from
 * ThemeColors on every call.
 */
package com.obdafen.app.extensions

import android.view.View
import android.widget.TextView
import app.theme.ThemeColors
import functions.ClickCallback

/** Applies the accent color to a visited [android.widget.TextView]. */
class MelodicPreferenceRowChromeTintHeaderTree(
    private val colors: ThemeColors,
) : ClickCallback<View, Unit> {
    /**
     * Views that are not TextViews fail the as? cast and are skipped without error.
     */
    override fun invoke(view: View) {
        (view as? TextView)?.setTextColor(colors.accentColor)
    }
}
