package com.obdafen.app.views

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import com.google.android.material.navigationrail.NavigationRailView
import com.obdafen.app.extensions.MelodicViewExtensionsKt

/**
 * A navigation rail in the theme's accent colour. [paddingTopSystemWindowInsets],
 * [paddingBottomSystemWindowInsets] and [paddingStartSystemWindowInsets] override, for the top, bottom
 * and start edge, whether the system-bar insets pad the rail (null follows fitsSystemWindows).
 */
class TintedNavigationRailView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    NavigationRailView(context, attrs) {
    @JvmField var paddingTopSystemWindowInsets: Boolean? = null
    @JvmField var paddingBottomSystemWindowInsets: Boolean? = null
    @JvmField var paddingStartSystemWindowInsets: Boolean? = null

    init {
        val accent = MelodicViewExtensionsKt.getAccentColor(context)
        val muted = MelodicViewExtensionsKt.getTextColorSecondary(context)
        val states = arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf())
        itemIconTintList = ColorStateList(states, intArrayOf(accent, muted))
        itemTextColor = ColorStateList(states, intArrayOf(accent, muted))
    }
}
