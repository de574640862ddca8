/*
 * Recolors a single view from a preference row according to its class and id, using the
 * ThemeColors held by the instance. The when branches are tried in order, so a MaterialSwitch
 * reaches the switch helper before the broader CompoundButton branch can take it. Text and image
 * views change only when their id is one of the listed ones, and every other view is left as it
 * is.
 */
package com.obdafen.app.extensions

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.support.v4.media.AppHelpers
import android.view.View
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import com.google.android.material.materialswitch.MaterialSwitch
import app.theme.ThemeColors
import com.obdafen.app.R
import functions.ClickCallback

class MelodicPreferenceRowChromeTintPreferenceContents(
    private val colors: ThemeColors,
) : ClickCallback<View, Unit> {
    override fun invoke(rowContents: View) {
        when (rowContents) {
            is MaterialSwitch -> AppHelpers.tintSwitch(rowContents)
            is CompoundButton ->
                if (rowContents !is MaterialSwitch) {
                    AppHelpers.tintCompoundButton(rowContents)
                }
            is SeekBar -> {
                // The progress track and the thumb both get the same accent tint.
                rowContents.progressTintList = ColorStateList.valueOf(colors.accentColor)
                rowContents.thumbTintList = ColorStateList.valueOf(colors.accentColor)
            }
            is TextView ->
                when (rowContents.id) {
                    android.R.id.title -> rowContents.setTextColor(colors.titleColor)
                    android.R.id.summary -> rowContents.setTextColor(colors.summaryColor)
                    else -> Unit
                }
            is ImageView ->
                when (rowContents.id) {
                    android.R.id.icon -> {
                        // The filter is cleared on the view and on its drawable so that an earlier
                        // color filter cannot override the new tint list, and mutate() keeps that
                        // change from reaching other drawables that share the same state.
                        rowContents.clearColorFilter()
                        rowContents.drawable?.mutate()?.clearColorFilter()
                        rowContents.imageTintList = ColorStateList.valueOf(colors.accentColor)
                        // This is null when the view is detached or its parent is not a View, and
                        // in that case no background is set.
                        val parent = rowContents.parent as? View
                        // Only a badge container or a square FrameLayout gets the round background
                        val parentMatchesIcon =
                            parent?.id == R.id.icon_badge ||
                                (
                                    parent is FrameLayout &&
                                        parent.layoutParams?.width == parent.layoutParams?.height
                                )
                        // Example: a FrameLayout with 40×40 layout params gets the oval, but one
                        // that is 40 wide and WRAP_CONTENT high does not. A FrameLayout with no
                        // layout params also passes, because both sides of the comparison are then
                        // null.
                        if (parentMatchesIcon == true || parent?.id == R.id.icon_badge) {
                            // Each call replaces the parent's current background with a new
                            // drawable.
                            parent?.background = GradientDrawable().apply {
                                shape = GradientDrawable.OVAL
                                // The qualifier is needed because, inside apply, a bare colors
                                // would resolve to the GradientDrawable's own colors property.
                                setColor(this@MelodicPreferenceRowChromeTintPreferenceContents.colors.iconBackgroundColor)
                            }
                        }
                    }
                    // The chevron gets the same filter clearing as the icon, but it is tinted with
                    // the summary color and gets no background.
                    R.id.chevron -> {
                        rowContents.clearColorFilter()
                        rowContents.drawable?.mutate()?.clearColorFilter()
                        rowContents.imageTintList = ColorStateList.valueOf(colors.summaryColor)
                    }
                    else -> Unit
                }
            else -> Unit
        }
    }
}
