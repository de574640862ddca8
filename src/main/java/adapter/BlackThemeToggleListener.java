/*
 * Handles the black theme switch. It saves the black theme setting as on only when dark mode was
 * selected and the switch is checked, then recreates the fragment's activity so the theme takes
 * effect.
 */
package adapter;

import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.misc.AppPreferences;

/** The black theme switch: stores the choice (black only in dark mode) and recreates the activity. */
public final class BlackThemeToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final boolean darkModeSelected;
    public final Fragment fragment;

    public BlackThemeToggleListener(boolean darkModeSelected, Fragment fragment) {
        this.darkModeSelected = darkModeSelected;
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // With dark mode not selected, the stored value is false whatever the switch shows.
        AppPreferences.setBlackTheme(darkModeSelected && isChecked);
        FragmentActivity activity = fragment.getActivity();
        // getActivity is null when the fragment is not attached, and then nothing is recreated.
        if (activity != null) activity.recreate();
    }
}
