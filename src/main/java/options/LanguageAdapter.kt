package options

import com.obdafen.app.activities.OnboardingLanguageAdapter
import functions.ClickCallback

/** The language settings list: the onboarding language rows, under the names that screen uses. */
class LanguageAdapter(selectedCode: String, onLanguageSelected: (LanguageOption) -> Unit) :
    OnboardingLanguageAdapter(selectedCode, ClickCallback<ui.LanguageOption, Unit> { onLanguageSelected(it as LanguageOption) }) {
    var selectedCode: String
        get() = selectedLanguage
        set(value) {
            selectedLanguage = value
        }
}
