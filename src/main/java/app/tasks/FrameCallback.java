package app.tasks;

import android.view.Choreographer;

/** Runs the frame step on the next display frame. */
public final class FrameCallback implements Choreographer.FrameCallback {
    public final TaskRunnable step;

    public FrameCallback(TaskRunnable step) {
        this.step = step;
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        step.run();
    }
}
