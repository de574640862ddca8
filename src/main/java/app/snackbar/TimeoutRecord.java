package app.snackbar;

import java.lang.ref.WeakReference;

/** The snackbar manager's record of one bar: how long it shows, and (weakly) the bar's callback. */
public final class TimeoutRecord {
    public int duration;
    public final WeakReference<ManagerCallback> callback;

    public TimeoutRecord(int duration, ManagerCallback callback) {
        this.duration = duration;
        this.callback = new WeakReference<>(callback);
    }
}
