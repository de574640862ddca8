/*
 * Copies each slider value into a sleep timer dialog, as whole minutes in sleepMinutes and in the
 * binding's title when a binding exists.
 */
package callbacks;

import com.google.android.material.slider.Slider;
import com.google.android.material.textview.MaterialTextView;
import com.obdafen.app.R;
import com.obdafen.app.dialogs.SleepTimerDialog;

import app.ui.bindings.MelodicPlaylistNameBinding;

/** Slider change listener; kind 3 (the sleep timer sheet) keeps sleepMinutes and its label in step with the slider. */
public final class SliderChangeDispatcher implements Slider.OnChangeListener {
    public final int kind;
    public final Object target;

    public SliderChangeDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onValueChange(Slider slider, float value, boolean fromUser) {
        // kind is never read, so target must be a SleepTimerDialog whatever kind holds.
        SleepTimerDialog dialog = (SleepTimerDialog) target;
        // The cast truncates, so a value of 14.7 stores 14.
        dialog.sleepMinutes = (int) value;
        MelodicPlaylistNameBinding binding = dialog.binding;
        if (binding != null) {
            ((MaterialTextView) binding.titleView).setText(dialog.getString(R.string.sleep_timer_minutes, dialog.sleepMinutes));
        }
    }
}
