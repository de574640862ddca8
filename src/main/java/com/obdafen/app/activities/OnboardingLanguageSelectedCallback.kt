/*
 * Records the tapped option as the adapter's selected language and redraws only the rows whose
 * code matches the old or new selection. It then hands the option to the adapter's
 * onLanguageSelected.
 */
package com.obdafen.app.activities

import callbacks.ClickCallback
import ui.LanguageOption

internal class OnboardingLanguageSelectedCallback(
    private val adapter: OnboardingLanguageAdapter
) : ClickCallback<LanguageOption, Unit> {
    override fun invoke(option: LanguageOption) {
        val previousSelected = adapter.selectedLanguage
        adapter.selectedLanguage = option.code

        adapter.items.forEachIndexed { index, language ->
            if (language.code == previousSelected || language.code == option.code) {
                adapter.refreshItem(index)
            }
        }

        adapter.onLanguageSelected(option)
    }
}
