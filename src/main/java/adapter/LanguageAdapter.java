package adapter;

import functions.ClickCallback;

import com.obdafen.app.activities.OnboardingLanguageAdapter;

/** The language list (the onboarding language rows) that the language search refills in place. */
public class LanguageAdapter extends OnboardingLanguageAdapter {
    public LanguageAdapter(String selectedLanguage, ClickCallback onLanguageSelected) {
        super(selectedLanguage, onLanguageSelected);
    }

    /** Redraws the list after items changed. */
    public void notifyChanged() {
        notifyDataSetChanged();
    }
}
