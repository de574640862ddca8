/*
 * Saves the chosen language code as a preference and applies it as the app locales; "auto" applies
 * LocaleSet.EMPTY, and any other code is parsed as language tags.
 */
package com.obdafen.app.fragments.settings

import appearance.ThemeRefresher
import localization.LocaleSet
import app.misc.AppPreferences

internal class LanguageApplyAction(
    private val language: String
) : Function0<Unit> {
    override fun invoke() {
        AppPreferences.setLanguageName(language)
        if (language == "auto") {
            ThemeRefresher.setApplicationLocales(
                LocaleSet.EMPTY
            )
        } else {
            ThemeRefresher.setApplicationLocales(
                LocaleSet.forLanguageTags(language)
            )
        }
    }
}
