package com.bumptech.glide

import android.app.Activity
import android.view.WindowManager
import androidx.core.graphics.ColorUtils
import androidx.core.view.WindowInsetsControllerCompat

/** System bar colours and appearance of an activity window. */
object SystemBarHelper {
    @JvmStatic
    fun applySystemBarColor(activity: Activity, color: Int) {
        activity.window.statusBarColor = color
        activity.window.navigationBarColor = color
    }

    /** Dark bar icons over light bar colours, light icons over dark ones. */
    @JvmStatic
    fun applySystemBarAppearance(activity: Activity) {
        val window = activity.window
        val controller = WindowInsetsControllerCompat(window, window.decorView)
        controller.isAppearanceLightStatusBars = ColorUtils.calculateLuminance(window.statusBarColor) > 0.5
        controller.isAppearanceLightNavigationBars = ColorUtils.calculateLuminance(window.navigationBarColor) > 0.5
    }
}

/** Colours the navigation bar, following the player sheet as it slides. */
fun Activity.setNavigationBarTint(color: Int) {
    window.navigationBarColor = color
}

/** Keeps the screen on while [keepOn] holds. */
fun Activity.setKeepScreenOn(keepOn: Boolean) {
    if (keepOn) {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    } else {
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
}
