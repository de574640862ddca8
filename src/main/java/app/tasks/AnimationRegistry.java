package app.tasks;

import android.view.Choreographer;

import java.util.ArrayList;

import androidx.collection.SimpleArrayMap;

/**
 * The springs running now and the frame clock that steps them (DynamicAnimation's
 * AnimationHandler); frameRunnable is the frame step, TaskRunnable kind 0.
 */
public final class AnimationRegistry {
    public final DelegateHolder dispatcher = new DelegateHolder(this);
    public final ArrayList<SpringMotion> callbacks = new ArrayList<>();
    public final SimpleArrayMap<SpringMotion, Long> delayedStartTimes = new SimpleArrayMap<>();
    public boolean listDirty;
    public float durationScale = 1f;
    public final DelegateHolder durationScaleHolder = new DelegateHolder(null);
    public final DelegateHolder frameScheduler = new DelegateHolder(Choreographer.getInstance());
    public final TaskRunnable frameRunnable = new TaskRunnable(0, this);
}
