/*
 * Reacts to a tapped language option by comparing it with the stored language_name preference,
 * with both normalized so that a blank value and "auto" count as the same. Only when they differ
 * does it run the change inside showSkeletonThen: store the language, set the resume page, then
 * apply the app locales, using an empty list for auto.
 */
package com.obdafen.app.activities

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.edit
import androidx.core.os.LocaleListCompat
import app.ui.ViewHelpers.showSkeletonThen
import app.misc.AppPreferences
import functions.ClickCallback
import ui.LanguageOption

internal class LanguageOptionClickCallback(
    private val activity: PermissionActivity
) : ClickCallback<LanguageOption, Unit> {
    override fun invoke(option: LanguageOption) {
        val languageToUse = if (option.code.isBlank() || option.code == "auto") {
            "auto"
        } else {
            option.code
        }

        val currentLang = (AppPreferences.prefs.getString("language_name", "auto") ?: "auto").let { stored ->
            if (stored.isBlank() || stored == "auto") {
                "auto"
            } else {
                stored
            }
        }
        if (currentLang != languageToUse) {
            showSkeletonThen(activity) {
                AppPreferences.apply {
                    setLanguage(languageToUse)
                    // AppCompat recreates activities when the app locales change, and
                    // PermissionActivity.onCreate reads this value once so onboarding reopens on
                    // page 2.
                    prefs.edit { putInt("onboarding_resume_page", 2) }
                    if (languageToUse == "auto") {
                        AppCompatDelegate.setApplicationLocales(LocaleListCompat.getEmptyLocaleList())
                    } else {
                        AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(languageToUse))
                    }
                }
            }
        }
    }
}
