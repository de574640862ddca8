/*
 * Updates a text label while a slider in the playback speed dialog moves, writing the value with
 * two decimals followed by a multiplication sign. The action code picks the label: 0 writes to the
 * view in the binding's extraButton slot, and any other code writes to titleText.
 */
package app.ui.common;

import app.ui.bindings.SliderBinding;
import com.google.android.material.textview.MaterialTextView;
import com.obdafen.app.dialogs.PlaybackSpeedDialog;
import com.google.android.material.slider.Slider;

import java.util.Arrays;
import java.util.Locale;

public final class PlaybackSpeedSliderListener implements Slider.OnChangeListener {

    public final PlaybackSpeedDialog dialog;
    public final int action;

    public PlaybackSpeedSliderListener(final PlaybackSpeedDialog playbackSpeedDialog, final int action) {
        this.action = action;
        this.dialog = playbackSpeedDialog;
    }

    @Override
    public final void onValueChange(final Slider slider, final float value, final boolean fromUser) {
        switch (this.action) {
            case 0: {
                final PlaybackSpeedDialog speedDialog = this.dialog;
                final SliderBinding playbackBinding = speedDialog.playbackBinding;
                checks.KotlinChecks.checkNotNull(playbackBinding);
                ((MaterialTextView)playbackBinding.extraButton).setText((CharSequence)String.format(Locale.getDefault(), "%.2f\u00d7", Arrays.copyOf(new Object[] { value }, 1)));
                return;
            }
            default: {
                final PlaybackSpeedDialog speedDialog = this.dialog;
                final SliderBinding playbackBinding = speedDialog.playbackBinding;
                checks.KotlinChecks.checkNotNull(playbackBinding);
                playbackBinding.titleText.setText((CharSequence)String.format(Locale.getDefault(), "%.2f\u00d7", Arrays.copyOf(new Object[] { value }, 1)));
            }
        }
    }
}
