package adapter;

import android.widget.CompoundButton;

import app.misc.AppPreferences;

/** The adaptive colour switch: stores its state (pref adaptive_color_app). */
public final class HueToggleListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        AppPreferences.sharedPreferences.edit().putBoolean("adaptive_color_app", isChecked).apply();
    }
}
