package util

import android.content.Context
import android.content.SharedPreferences
import app.theme.ThemeColors
import com.obdafen.app.theme.palette.MelodicColorPaletteId

/** The colours of the stored palette. */
fun Context.themeColors(): ThemeColors = FloatMath.themeColors(this)

/** FloatMath's cached colours; null makes the next read rebuild them. */
var cachedPrimaryValue: ThemeColors?
    get() = FloatMath.themeColorsCache
    set(value) {
        FloatMath.themeColorsCache = value
    }

/** FloatMath's cached palette id; null makes the next read load it again. */
var cachedSecondaryValue: MelodicColorPaletteId?
    get() = FloatMath.paletteCache
    set(value) {
        FloatMath.paletteCache = value
    }

/** The theme store (palette and theme-change stamps). */
val Context.interfacePreferences: SharedPreferences
    get() = FloatMath.getSharedPrefs(this)

/** The preferences that remember user-chosen images. */
val Context.persistedImagePreferences: SharedPreferences
    get() = applicationContext.getSharedPreferences("persisted_images", Context.MODE_PRIVATE)

/** Deletes the artwork images cached in the app's cache directory. */
fun Context.deleteCachedArtworkImages() {
    cacheDir.listFiles()?.forEach { it.deleteRecursively() }
}
