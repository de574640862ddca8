package androidx.emoji2.text;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.android.material.snackbar.BaseTransientBottomBar;

import app.snackbar.ManagerCallback;
import app.snackbar.MessageCallback;
import app.snackbar.TimeoutRecord;

/**
 * The snackbar manager (as Material's SnackbarManager works): one bar shows at a time.
 * currentSnackbar is the record showing now, nextSnackbar the one waiting, and handler times the
 * current one out (MessageCallback kind 0). Records are read and replaced only under lock.
 */
public final class SnackbarManager {
    private static SnackbarManager instance;

    public final Object lock = new Object();
    public final Handler handler = new Handler(Looper.getMainLooper(), new MessageCallback(0, this));
    public TimeoutRecord currentSnackbar;
    public TimeoutRecord nextSnackbar;

    /** The one manager of the process. */
    public static synchronized SnackbarManager getInstance() {
        if (instance == null) {
            instance = new SnackbarManager();
        }
        return instance;
    }

    /** Hides the bar (event 1: its action was clicked), whether it shows now or waits. */
    public void dismiss(ManagerCallback callback, int event) {
        synchronized (lock) {
            if (isCurrentSnackbarLocked(callback)) {
                cancelSnackbarLocked(currentSnackbar, event);
            } else if (nextSnackbar != null && nextSnackbar.callback.get() == callback) {
                cancelSnackbarLocked(nextSnackbar, event);
            }
        }
    }

    /** The bar is on screen: its timeout starts. */
    public void onShown(ManagerCallback callback) {
        synchronized (lock) {
            if (isCurrentSnackbarLocked(callback)) {
                scheduleTimeoutLocked(currentSnackbar);
            }
        }
    }

    /** The bar is gone: the waiting one, if any, shows. */
    public void onDismissed(ManagerCallback callback) {
        synchronized (lock) {
            if (isCurrentSnackbarLocked(callback)) {
                currentSnackbar = null;
                showNextSnackbarLocked();
            }
        }
    }

    /** Tells the record's bar to hide (event 2: timeout, 4: replaced); false when the bar is gone. */
    public boolean cancelSnackbarLocked(TimeoutRecord record, int event) {
        ManagerCallback callback = record.callback.get();
        if (callback == null) {
            return false;
        }
        handler.removeCallbacksAndMessages(record);
        callback.dismiss(event);
        return true;
    }

    /** Whether the record showing now belongs to the bar. */
    public boolean isCurrentSnackbarLocked(ManagerCallback callback) {
        return currentSnackbar != null && currentSnackbar.callback.get() == callback;
    }

    /** Posts the record's timeout: -2 never, -1 short (1.5 s), 0 long (2.75 s), else its milliseconds. */
    public void scheduleTimeoutLocked(TimeoutRecord record) {
        if (record.duration == BaseTransientBottomBar.LENGTH_INDEFINITE) {
            return;
        }
        int millis = record.duration > 0 ? record.duration : record.duration == BaseTransientBottomBar.LENGTH_SHORT ? 1500 : 2750;
        handler.removeCallbacksAndMessages(record);
        handler.sendMessageDelayed(Message.obtain(handler, 0, record), millis);
    }

    /** Makes the waiting record current and tells its bar to show. */
    public void showNextSnackbarLocked() {
        if (nextSnackbar == null) {
            return;
        }
        currentSnackbar = nextSnackbar;
        nextSnackbar = null;
        ManagerCallback callback = currentSnackbar.callback.get();
        if (callback != null) {
            callback.show();
        } else {
            currentSnackbar = null;
        }
    }
}
