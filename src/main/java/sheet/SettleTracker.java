package sheet;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

import app.tasks.TaskRunnable;

/**
 * Keeps a side sheet settling toward targetState (SideSheetBehavior's StateSettlingTracker): each
 * frame TaskRunnable kind 8 steps it, posted once at a time.
 */
public final class SettleTracker {
    public final SideSheetBehavior<? extends View> behavior;
    public final View sheet;
    public int targetState;
    public boolean posted;
    private final TaskRunnable step = new TaskRunnable(8, this);

    public SettleTracker(SideSheetBehavior<? extends View> behavior, View sheet) {
        this.behavior = behavior;
        this.sheet = sheet;
    }

    public void continueSettlingToState(int state) {
        targetState = state;
        if (!posted) {
            sheet.postOnAnimation(step);
            posted = true;
        }
    }
}
