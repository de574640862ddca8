/*
 * Dispatches Handler messages by the type fixed at construction: with 0 the target is a
 * SnackbarManager and what 0 carries a TimeoutRecord to expire, and with any other type the target
 * is a FrameLoader, where what 1 hands over a ready frame and what 2 clears one.
 */
package app.snackbar;

import android.os.Handler;
import android.os.Message;

import androidx.emoji2.text.SnackbarManager;

import frames.FrameLoader;
import frames.FrameTarget;

/**
 * One Handler.Callback with two roles chosen by type: 0 handles SnackbarManager timeout records,
 * and any other value drives a FrameLoader.
 */
public final class MessageCallback implements Handler.Callback {
    public final int type;
    public final Object target;

    public MessageCallback(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final boolean handleMessage(Message message) {
        switch (type) {
            case 0:
                boolean handled = false;
                // Only what 0 is consumed in this role; returning false lets the Handler run its
                // own handleMessage for anything else.
                if (message.what == 0) {
                    SnackbarManager timeoutProcessor = (SnackbarManager) target;
                    TimeoutRecord record = (TimeoutRecord) message.obj;
                    synchronized(timeoutProcessor.lock) {
                        // A timeout for a record that is no longer current or queued is dropped
                        // without cancelling, yet it still counts as handled.
                        if (timeoutProcessor.currentSnackbar == record || timeoutProcessor.nextSnackbar == record) {
                            timeoutProcessor.cancelSnackbarLocked(record, 2);
                        }
                        handled = true;
                    }
                }
                return handled;
            default:
                FrameLoader frameLoader = (FrameLoader) target;
                if (message.what == 1) {
                    frameLoader.onFrameReady((FrameTarget) message.obj);
                } else {
                    // what 2 clears the frame but still returns false, so the Handler's own
                    // handling runs too; only what 1 returns true.
                    if (message.what == 2) {
                        frameLoader.requestManager.clear((FrameTarget) message.obj);
                    }
                    return false;
                }
                return true;
        }
    }
}
