/*
 * Handles the fade-duration dialog's buttons: mode 0 saves the slider value to shared preferences,
 * refreshes the parent settings screen and closes the dialog, while any other mode closes it
 * without saving.
 */
package preferences;

import android.content.SharedPreferences;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.slider.Slider;
import com.obdafen.app.fragments.settings.AudioSettings;
import com.obdafen.app.preferences.DurationPreferenceDialog;

import app.misc.AppPreferences;

import app.ui.bindings.MelodicPlaylistNameBinding;

import checks.KotlinChecks;

public final class DurationClickListener implements View.OnClickListener {
    public final int mode;
    public final DurationPreferenceDialog dialog;

    public DurationClickListener(DurationPreferenceDialog durationPreferenceDialog, int i) {
        this.mode = i;
        this.dialog = durationPreferenceDialog;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        DurationPreferenceDialog durationPreferenceDialog = this.dialog;
        switch (i) {
            case 0:
                KotlinChecks.checkParameter("this$0", durationPreferenceDialog);
                SharedPreferences sharedPreferences = AppPreferences.sharedPreferences;
                MelodicPlaylistNameBinding melodicPlaylistNameBinding = durationPreferenceDialog.binding;
                // The dialog's binding must already be set, because the slider is read from it.
                KotlinChecks.checkNotNull(melodicPlaylistNameBinding);
                // The float slider value is truncated, not rounded, so 2.9 is stored as 2.
                int value = (int) ((Slider) melodicPlaylistNameBinding.listView).getValue();
                SharedPreferences sharedPreferences2 = AppPreferences.sharedPreferences;
                KotlinChecks.checkExpressionValue("sharedPreferences", sharedPreferences2);
                SharedPreferences.Editor edit = sharedPreferences2.edit();
                edit.putInt("audio_fade_duration", value);
                // apply writes to disk in the background, but the in-memory preferences already
                // hold the new value when the parent is refreshed next.
                edit.apply();
                Fragment parentFragment = durationPreferenceDialog.getParentFragment();
                // Only an AudioSettings parent is refreshed; with any other parent, or none, the
                // refresh is skipped but the value is still saved.
                AudioSettings audioSettings = parentFragment instanceof AudioSettings ? (AudioSettings) parentFragment : null;
                if (audioSettings != null) {
                    audioSettings.invalidateSettings();
                }
                durationPreferenceDialog.dismissAllowingStateLoss();
                return;
            default:
                KotlinChecks.checkParameter("this$0", durationPreferenceDialog);
                // On this path nothing is written, so the stored duration keeps its previous
                // value.
                durationPreferenceDialog.dismissAllowingStateLoss();
                return;
        }
    }
}
