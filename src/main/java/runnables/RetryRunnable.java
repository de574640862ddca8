package runnables;

import android.app.Activity;

import app.ui.ViewHelpers;

/**
 * A posted retry chosen by kind. Kind 3 retries ViewHelpers.handlePendingLanguageSwitch for the
 * activity with the attempt count one higher.
 */
public final class RetryRunnable implements Runnable {
    public final int attempt;
    public final int kind;
    public final Activity activity;

    public RetryRunnable(int attempt, int kind, Activity activity) {
        this.attempt = attempt;
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (kind != 3) {
            throw new IllegalStateException("Unknown retry kind " + kind);
        }
        ViewHelpers.handlePendingLanguageSwitch(activity, attempt + 1);
    }
}
