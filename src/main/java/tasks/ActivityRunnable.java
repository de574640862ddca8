package tasks;

import android.app.Activity;

import app.ui.ViewHelpers;

/**
 * A step posted for an activity, chosen by kind. 1: after a language switch, takes away the
 * loading skeleton, retrying until it is found or given up.
 */
public final class ActivityRunnable implements Runnable {
    public final Activity activity;
    public final int kind;

    public ActivityRunnable(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 1) {
            throw new IllegalStateException("Unknown activity step " + kind);
        }
        ViewHelpers.handlePendingLanguageSwitch(activity, 0);
    }
}
