package androidx.emoji2.text;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.snackbar.ManagerCallback;
import app.snackbar.MessageCallback;
import app.snackbar.TimeoutRecord;

/**
 * The snackbar manager (Material's SnackbarManager): one bar shows at a time. h_2 is the record
 * showing now, i the one waiting, and g times the current one out (MessageCallback kind 0).
 * Records are read and replaced only under f.
 */
public final class w_2 {
    private static w_2 instance;

    public final Object f = new Object();
    public final Handler g = new Handler(Looper.getMainLooper(), new MessageCallback(0, this));
    public TimeoutRecord h_2;
    public TimeoutRecord i;

    /** The one manager of the process. */
    public static synchronized w_2 n() {
        if (instance == null) {
            instance = new w_2();
        }
        return instance;
    }

    /** Hides the bar (event 1: its action was clicked), whether it shows now or waits. */
    public void dismiss(ManagerCallback callback, int event) {
        synchronized (f) {
            if (o(callback)) {
                d(h_2, event);
            } else if (i != null && i.callback.get() == callback) {
                d(i, event);
            }
        }
    }

    /** The bar is on screen: its timeout starts. */
    public void onShown(ManagerCallback callback) {
        synchronized (f) {
            if (o(callback)) {
                x(h_2);
            }
        }
    }

    /** The bar is gone: the waiting one, if any, shows. */
    public void onDismissed(ManagerCallback callback) {
        synchronized (f) {
            if (o(callback)) {
                h_2 = null;
                y();
            }
        }
    }

    /** Tells the record's bar to hide (event 2: timeout, 4: replaced); false when the bar is gone. */
    public boolean d(TimeoutRecord record, int event) {
        ManagerCallback callback = record.callback.get();
        if (callback == null) {
            return false;
        }
        g.removeCallbacksAndMessages(record);
        callback.dismiss(event);
        return true;
    }

    /** Whether the record showing now belongs to the bar. */
    public boolean o(ManagerCallback callback) {
        return h_2 != null && h_2.callback.get() == callback;
    }

    /** Posts the record's timeout: -2 never, -1 short (1.5 s), 0 long (2.75 s), else its milliseconds. */
    public void x(TimeoutRecord record) {
        if (record.duration == -2) {
            return;
        }
        int millis = record.duration > 0 ? record.duration : record.duration == -1 ? 1500 : 2750;
        g.removeCallbacksAndMessages(record);
        g.sendMessageDelayed(Message.obtain(g, 0, record), millis);
    }

    /** Makes the waiting record current and tells its bar to show. */
    public void y() {
        if (i == null) {
            return;
        }
        h_2 = i;
        i = null;
        ManagerCallback callback = h_2.callback.get();
        if (callback != null) {
            callback.show();
        } else {
            h_2 = null;
        }
    }
}
