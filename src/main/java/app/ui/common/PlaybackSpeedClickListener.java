/*
 * Handles the playback speed dialog's buttons by action code. Code 0 reads both sliders and saves
 * their values as the playback settings. Code 1 resets both sliders to 1.0 and saves 1.0 for both,
 * and any other code dismisses without saving. Both saving branches dismiss the dialog afterward
 * and need the dialog's binding to be present, because the non-null checks throw otherwise.
 */
package app.ui.common;

import android.view.View;

import app.ui.bindings.SliderBinding;
import com.google.android.material.slider.Slider;
import com.obdafen.app.dialogs.PlaybackSpeedDialog;

public final class PlaybackSpeedClickListener implements View.OnClickListener {

    public final PlaybackSpeedDialog dialog;
    public final int action;

    public PlaybackSpeedClickListener(final PlaybackSpeedDialog playbackSpeedDialog, final int action) {
        this.action = action;
        this.dialog = playbackSpeedDialog;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.action) {
            case 0: {
                final PlaybackSpeedDialog speedDialog = this.dialog;
                final SliderBinding playbackBinding = speedDialog.playbackBinding;
                checks.KotlinChecks.checkNotNull(playbackBinding);
                // The slider in the binding's minButton slot supplies the first argument to
                // savePlaybackSettings and volumeSlider the second; the reset branch keeps the
                // same order.
                final float value = ((Slider)playbackBinding.minButton).getValue();
                final SliderBinding playbackBinding2 = speedDialog.playbackBinding;
                checks.KotlinChecks.checkNotNull(playbackBinding2);
                PlaybackSpeedDialog.savePlaybackSettings(value, playbackBinding2.volumeSlider.getValue());
                speedDialog.dismissAllowingStateLoss();
                return;
            }
            case 1: {
                final PlaybackSpeedDialog speedDialog = this.dialog;
                final SliderBinding playbackBinding3 = speedDialog.playbackBinding;
                checks.KotlinChecks.checkNotNull(playbackBinding3);
                ((Slider)playbackBinding3.minButton).setValue(1.0f);
                final SliderBinding playbackBinding4 = speedDialog.playbackBinding;
                checks.KotlinChecks.checkNotNull(playbackBinding4);
                playbackBinding4.volumeSlider.setValue(1.0f);
                // The saved values match what the sliders were just set to: a speed slider at 1.5
                // becomes 1.0 both on screen and in the stored settings.
                PlaybackSpeedDialog.savePlaybackSettings(1.0f, 1.0f);
                speedDialog.dismissAllowingStateLoss();
                return;
            }
            default: {
                final PlaybackSpeedDialog speedDialog = this.dialog;
                checks.KotlinChecks.checkNotNullParameter("this$0", speedDialog);
                speedDialog.dismissAllowingStateLoss();
            }
        }
    }
}
