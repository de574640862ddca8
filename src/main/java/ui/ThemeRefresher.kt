package ui

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat

/** Applies the app-wide night mode and locales through AppCompatDelegate, which recreates the activities. */
object ThemeRefresher {
    @JvmStatic
    fun refresh(nightMode: Int) = AppCompatDelegate.setDefaultNightMode(nightMode)

    @JvmStatic
    fun setApplicationLocales(locales: LocaleListCompat) = AppCompatDelegate.setApplicationLocales(locales)

    @JvmStatic
    fun getApplicationLocales(): LocaleListCompat = AppCompatDelegate.getApplicationLocales()
}
