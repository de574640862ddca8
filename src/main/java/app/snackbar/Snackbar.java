/*
 * Builds and shows a bottom message bar. make walks up from a view to find a host, inflates a
 * content layout chosen by theme attributes, and stores the text and duration. setAction shows or
 * hides the action button and sets hasAction, which updateTimeout then reads when it adjusts the
 * duration for accessibility and hands the bar to the shared SnackbarManager queue under the
 * manager's lock.
 */
package app.snackbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityManager;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.emoji2.text.SnackbarManager;

import app.ui.items.ActionClickListener;

import com.google.android.material.snackbar.SnackbarContentLayout;
import com.obdafen.app.R;

public final class Snackbar extends BaseTransientBottomBar {
    /**
     * Both are resolved in make; only when both point to a resource is the mtrl layout inflated,
     * otherwise the design layout.
     */
    public static final int[] STYLE_ATTRS = {R.attr.snackbarButtonStyle, R.attr.snackbarTextViewStyle};
    public final AccessibilityManager accessibilityManager;
    /**
     * Set by setAction; when true, updateTimeout adds the controls flag on API 29+ and, on older
     * APIs, may switch the timeout to -2.
     */
    public boolean hasAction;

    public Snackbar(Context context, ViewGroup parent, SnackbarContentLayout content, SnackbarContentLayout contentViewCallback) {
        super(context, parent, content, contentViewCallback);
        accessibilityManager = (AccessibilityManager) parent.getContext()
                .getSystemService(Context.ACCESSIBILITY_SERVICE);
    }

    /**
     * The first CoordinatorLayout ends the walk, as does a FrameLayout with id
     * android.R.id.content; any other FrameLayout is kept as a fallback and overwritten by each
     * one further up, so the outermost one seen wins if the top is reached.
     */
    public static Snackbar make(View view, CharSequence text, int duration) {
        ViewGroup parent = null;
        do {
            if (view instanceof CoordinatorLayout) {
                parent = (ViewGroup) view;
                break;
            }
            if (view instanceof FrameLayout) {
                if (view.getId() == android.R.id.content) {
                    parent = (ViewGroup) view;
                    break;
                }
                parent = (ViewGroup) view;
            }
            ViewParent parentView = view.getParent();
            // A parent that is not a View, such as the view root, sets view to null and ends the
            // loop.
            view = parentView instanceof View ? (View) parentView : null;
        } while (view != null);

        // Thrown when the path to the root holds no CoordinatorLayout and no FrameLayout.
        if (parent == null) {
            throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
        }

        Context context = parent.getContext();
        LayoutInflater layoutInflater = LayoutInflater.from(context);

        TypedArray ta = context.obtainStyledAttributes(STYLE_ATTRS);
        // The -1 default marks an attribute the theme does not define.
        int buttonStyle = ta.getResourceId(0, -1);
        int textViewStyle = ta.getResourceId(1, -1);
        ta.recycle();

        int layoutRes = (buttonStyle != -1 && textViewStyle != -1)
            ? R.layout.mtrl_layout_snackbar_include
            : R.layout.design_layout_snackbar_include;

        // attachToRoot is false, so the parent only supplies layout params; the same view is
        // passed to the constructor as both content and callback.
        SnackbarContentLayout contentView = (SnackbarContentLayout) layoutInflater.inflate(layoutRes, parent, false);

        Snackbar snackbar = new Snackbar(context, parent, contentView, contentView);
        ((SnackbarContentLayout) snackbar.view.getChildAt(0)).getMessageView().setText(text);
        snackbar.duration = duration;
        return snackbar;
    }

    public final void setAction(CharSequence text, final View.OnClickListener listener) {
        Button actionBtn = ((SnackbarContentLayout) this.view.getChildAt(0)).getActionView();
        // Null or empty text hides the button, drops its listener and clears hasAction, so later
        // timeout updates ignore the action.
        if (TextUtils.isEmpty(text)) {
            actionBtn.setVisibility(View.GONE);
            actionBtn.setOnClickListener(null);
            hasAction = false;
        } else {
            this.hasAction = true;
            actionBtn.setVisibility(View.VISIBLE);
            actionBtn.setText(text);
            actionBtn.setOnClickListener(new ActionClickListener(this, 12, listener));
        }
    }

    public final void updateTimeout() {
        SnackbarManager manager = SnackbarManager.getInstance();
        int timeout = this.duration;
        // A duration of -2 is passed on unchanged; any other value may be adjusted below.
        if (timeout != -2) {
            if (Build.VERSION.SDK_INT >= 29) {
                // Content is described as icons and text, plus controls when an action is shown,
                // and the system returns its recommended timeout for that.
                int flags = AccessibilityManager.FLAG_CONTENT_ICONS | AccessibilityManager.FLAG_CONTENT_TEXT;
                flags |= hasAction ? AccessibilityManager.FLAG_CONTENT_CONTROLS : 0;
                timeout = accessibilityManager.getRecommendedTimeoutMillis(timeout, flags);
            } else {
                // With no recommended timeout available, an action combined with touch exploration
                // switches the timeout to -2.
                timeout = (hasAction && accessibilityManager.isTouchExplorationEnabled())
                        ? -2 : timeout;
            }
        }
        ManagerCallback callback = this.managerCallback;
        // Records are read and replaced only under manager.lock, the same lock MessageCallback takes
        // when a timeout fires.
        synchronized (manager.lock) {
            if (!manager.isCurrentSnackbarLocked(callback)) {
                // Not the current record: update or replace the queued one, then show it if nothing blocks
                TimeoutRecord next = manager.nextSnackbar;
                // A queued record for this same callback just takes the new duration; a record for
                // any other callback is replaced by a new one for this bar.
                if (next != null && next.callback.get() == callback) {
                    manager.nextSnackbar.duration = timeout;
                } else {
                    manager.nextSnackbar = new TimeoutRecord(timeout, callback);
                }
                TimeoutRecord current = manager.currentSnackbar;
                // While a current record exists and cancelSnackbarLocked(current, 4) returns true,
                // the queued record waits.
                if (current != null && manager.cancelSnackbarLocked(current, 4)) {
                    return;
                }
                // Reached when there is no current record or cancelSnackbarLocked returned false;
                // the current slot is cleared before the manager is asked to show the queued
                // record.
                manager.currentSnackbar = null;
                manager.showNextSnackbarLocked();
                return;
            }
            // Already the current record: reschedule its timeout
            TimeoutRecord current = manager.currentSnackbar;
            current.duration = timeout;
            // Removes pending messages whose obj is this record, so the old timeout cannot reach
            // MessageCallback after the new one is scheduled.
            manager.handler.removeCallbacksAndMessages(current);
            manager.scheduleTimeoutLocked(manager.currentSnackbar);
        }
    }
}
