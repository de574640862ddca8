package app.tasks;

import android.animation.ValueAnimator;

/** Told when the system animator duration scale changes (API 33+). */
public interface DurationScaleListener extends ValueAnimator.DurationScaleChangeListener {
}
