package options

/** One row of the language settings list: the onboarding language value under named arguments. */
class LanguageOption(code: String, label: String, badge: String, description: String) :
    ui.LanguageOption(code, label, badge, description)
