package callbacks;

import com.google.android.material.slider.Slider;
import com.obdafen.app.dialogs.SleepTimerDialog;

import app.misc.AppPreferences;

/** Slider touch listener; kind 2 (the sleep timer sheet) stores the chosen minutes when the drag ends. */
public final class SliderListenerDispatcher implements Slider.OnSliderTouchListener {
    public final Object target;
    public final int kind;

    public SliderListenerDispatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onStartTrackingTouch(Slider slider) {
        // Nothing is stored until the drag ends.
    }

    @Override
    public void onStopTrackingTouch(Slider slider) {
        AppPreferences.sharedPreferences.edit().putInt("last_sleep_timer_value", ((SleepTimerDialog) target).sleepMinutes).apply();
    }
}
