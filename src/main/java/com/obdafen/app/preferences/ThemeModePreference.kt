/*
 * Shows a card with three buttons for the app's general theme mode and applies a new mode when one
 * is picked. onBindViewHolder colors the card, highlights the button for the stored mode and gives
 * each button its own ThemeModeClickListener. onThemeSelected carries out a change: it saves
 * general_theme, clears the cached theme colors and palette, refreshes night mode, records the
 * change in shared prefs, updates shortcuts, restyles the buttons and recreates the hosting
 * activity. Picking the mode that is already stored does nothing.
 */
package com.obdafen.app.preferences

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.ColorStateList
import android.os.Build
import android.util.AttributeSet
import androidx.core.content.edit
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import com.bumptech.glide.UiUtils
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.obdafen.app.R
import preferences.ThemeModeClickListener
import ui.ThemeRefresher
import util.FloatMath
import app.tasks.ShortcutUpdater
import app.misc.AppPreferences
import app.theme.ThemeColors

class ThemeModePreference(context: Context, attrs: AttributeSet?) : Preference(context, attrs, 0, 0) {

    init {
        layoutResource = R.layout.include_melodic_theme_mode_selector
        isPersistent = false
        isSelectable = false
    }

    companion object {
        @JvmStatic
        fun onThemeSelected(
            preference: ThemeModePreference,
            buttonSystem: MaterialButton,
            buttonDark: MaterialButton,
            buttonLight: MaterialButton,
            theme: ThemeColors,
            mode: String
        ) {
            val preferences = AppPreferences.sharedPreferences

            // Guard: picking the current mode again skips every step below, including the activity
            // recreate.
            if (AppPreferences.generalTheme() != mode) {
                preferences.edit { putString("general_theme", mode) }

                // Black theme is kept only in dark mode; for example, switching to light while
                // black_theme is true turns it off.
                if (mode != "dark" && preferences.getBoolean("black_theme", false)) {
                    AppPreferences.setBlackTheme(false)
                }

                // Clear cached values
                FloatMath.themeColorsCache = null
                FloatMath.paletteCache = null

                ThemeRefresher.refresh(UiUtils.getNightMode(preference.context))

                val sp = FloatMath.getSharedPrefs(preference.context)
                // commit() writes synchronously, unlike apply(), so the timestamp and
                // is_configured flag are saved before the activity is recreated below.
                sp.edit()
                    .putLong("values_changed", System.currentTimeMillis())
                    .putBoolean("is_configured", true)
                    .commit()

                // Runs only on API 25 and above, the level at which Android added app shortcuts.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                    ShortcutUpdater(preference.context, 5).update()
                }

                updateSelection(buttonSystem, buttonDark, buttonLight, theme, preference)

                // The preference's context may be a ContextWrapper around the Activity, so
                // baseContext is unwrapped until an Activity is found; if none is found, recreate
                // is skipped.
                var context: Context = preference.context
                var activity: Activity? = null
                while (context is ContextWrapper) {
                    if (context is Activity) {
                        activity = context
                        break
                    }
                    context = context.baseContext
                }
                activity?.recreate()
            }
        }

        // shows the current state
        @JvmStatic
        fun updateSelection(
            buttonSystem: MaterialButton,
            buttonDark: MaterialButton,
            buttonLight: MaterialButton,
            theme: ThemeColors,
            preference: ThemeModePreference
        ) {
            // Exactly one button is selected when the stored mode is auto, dark or light; any
            // other value leaves all three unselected.
            val currentMode = AppPreferences.generalTheme()
            styleButton(theme, preference, buttonSystem, currentMode == "auto")
            styleButton(theme, preference, buttonDark,   currentMode == "dark")
            styleButton(theme, preference, buttonLight,  currentMode == "light")
        }

        // styles a button as selected or unselected
        @JvmStatic
        fun styleButton(
            theme: ThemeColors,
            preference: ThemeModePreference,
            button: MaterialButton,
            select: Boolean
        ) {
            // Ripple uses the accent container color in both states. A selected button gets an
            // accent fill with contrasting text, while an unselected one is transparent with
            // secondary text.
            val ripple = theme.accentContainerColor
            val accent = theme.accentColor
            button.rippleColor = ColorStateList.valueOf(ripple)
            if (select) {
                button.setBackgroundColor(accent)
                val textColor = UiUtils.contrastingColor(accent)
                button.setTextColor(textColor)
            } else {
                button.setBackgroundColor(preference.context.getColor(android.R.color.transparent))
                button.setTextColor(theme.secondaryTextColor)
            }
        }
    }

    /**
     * Each bind re-reads the theme colors and restyles the card and buttons, so they match the
     * current theme after a rebind.
     */
    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        val ctx = context
        val theme = FloatMath.getThemeColors(ctx)

        (holder.itemView as? MaterialCardView)?.setCardBackgroundColor(theme.cardBackgroundColor)

        // Hard casts: the layout must contain these three ids as MaterialButtons, or binding
        // throws.
        val buttonSystem = holder.findViewById(R.id.themeSystem) as MaterialButton
        val buttonDark   = holder.findViewById(R.id.themeDark)   as MaterialButton
        val buttonLight  = holder.findViewById(R.id.themeLight)  as MaterialButton

        updateSelection(buttonSystem, buttonDark, buttonLight, theme, this)

        // Listeners are replaced on every bind and capture this bind's theme colors; the last
        // argument is the only thing that differs between the three buttons.
        buttonSystem.setOnClickListener(ThemeModeClickListener(this, buttonSystem, buttonDark, buttonLight, theme, 0))
        buttonDark.setOnClickListener(ThemeModeClickListener(this, buttonSystem, buttonDark, buttonLight, theme, 1))
        buttonLight.setOnClickListener(ThemeModeClickListener(this, buttonSystem, buttonDark, buttonLight, theme, 2))
    }
}
