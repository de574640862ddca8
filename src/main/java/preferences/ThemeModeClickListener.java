/*
 * Handles the three theme-mode buttons of the theme preference, with each listener built from one
 * mode value plus the same three buttons and color tokens. Every click passes all three buttons,
 * the tokens and a mode string to ThemeModePreference.onThemeSelected, so the static handler
 * receives the whole button group and not just the button that was clicked.
 */
package preferences;

import android.view.View;

import com.google.android.material.button.MaterialButton;
import com.obdafen.app.preferences.ThemeModePreference;

import app.theme.ThemeColors;

import checks.KotlinChecks;

public final class ThemeModeClickListener implements View.OnClickListener {
    public final int mode;
    public final MaterialButton darkButton;
    public final MaterialButton lightButton;
    public final ThemeModePreference preference;
    public final MaterialButton systemButton;
    public final ThemeColors tokens;

    /**
     * The buttons arrive in the order system, dark, light, which is the order onThemeSelected
     * receives them in; swapping them at the call site would mix up which button is treated as
     * which.
     */
    public ThemeModeClickListener(ThemeModePreference themeModePreference, MaterialButton materialButton, MaterialButton materialButton2, MaterialButton materialButton3, ThemeColors themeColors, int i) {
        this.mode = i;
        this.preference = themeModePreference;
        this.systemButton = materialButton;
        this.darkButton = materialButton2;
        this.lightButton = materialButton3;
        this.tokens = themeColors;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        ThemeModePreference themeModePreference = this.preference;
        ThemeColors themeColors = this.tokens;
        MaterialButton materialButton2 = this.lightButton;
        MaterialButton materialButton3 = this.darkButton;
        MaterialButton materialButton4 = this.systemButton;
        // Mode 0 selects "auto", mode 1 selects "dark", and any other value, not only 2, selects
        // "light".
        switch (i) {
            case 0:
                // Each branch checks all five captured references, in the same order, before
                // making the call.
                KotlinChecks.checkParameter("this$0", themeModePreference);
                KotlinChecks.checkParameter("$themeSystem", materialButton4);
                KotlinChecks.checkParameter("$themeDark", materialButton3);
                KotlinChecks.checkParameter("$themeLight", materialButton2);
                KotlinChecks.checkParameter("$tokens", themeColors);
                // The system button goes with the "auto" string, not with a string named after the
                // button.
                ThemeModePreference.onThemeSelected(themeModePreference, materialButton4, materialButton3, materialButton2, themeColors, "auto");
                return;
            case 1:
                KotlinChecks.checkParameter("this$0", themeModePreference);
                KotlinChecks.checkParameter("$themeSystem", materialButton4);
                KotlinChecks.checkParameter("$themeDark", materialButton3);
                KotlinChecks.checkParameter("$themeLight", materialButton2);
                KotlinChecks.checkParameter("$tokens", themeColors);
                ThemeModePreference.onThemeSelected(themeModePreference, materialButton4, materialButton3, materialButton2, themeColors, "dark");
                return;
            default:
                KotlinChecks.checkParameter("this$0", themeModePreference);
                KotlinChecks.checkParameter("$themeSystem", materialButton4);
                KotlinChecks.checkParameter("$themeDark", materialButton3);
                KotlinChecks.checkParameter("$themeLight", materialButton2);
                KotlinChecks.checkParameter("$tokens", themeColors);
                // An unexpected mode value lands here and picks light instead of failing.
                ThemeModePreference.onThemeSelected(themeModePreference, materialButton4, materialButton3, materialButton2, themeColors, "light");
                return;
        }
    }
}
