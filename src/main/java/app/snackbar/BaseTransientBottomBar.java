package app.snackbar;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.emoji2.text.SnackbarManager;

import com.google.android.material.snackbar.SnackbarContentLayout;

/**
 * The bar behind app.snackbar.Snackbar (Material's BaseTransientBottomBar, reduced to what it
 * reads): a frame holding the content, how long it shows, and the callback its manager drives.
 */
public abstract class BaseTransientBottomBar {
    public final ViewGroup parent;
    public final FrameLayout view;
    public int duration;
    public final ManagerCallback managerCallback = new ManagerCallback() {
        @Override
        public void show() {
            if (view.getParent() == null) {
                parent.addView(view);
            }
            SnackbarManager.getInstance().onShown(this);
        }

        @Override
        public void dismiss(int event) {
            parent.removeView(view);
            SnackbarManager.getInstance().onDismissed(this);
        }
    };

    public BaseTransientBottomBar(Context context, ViewGroup parent, SnackbarContentLayout content, SnackbarContentLayout contentViewCallback) {
        this.parent = parent;
        this.view = new FrameLayout(context);
        this.view.addView(content);
        // Full width along the bottom of the parent, as Material places its bar.
        if (parent instanceof CoordinatorLayout) {
            CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.BOTTOM;
            this.view.setLayoutParams(params);
        } else {
            this.view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
    }

    /** Asks the manager to hide the bar (event 1: its action was clicked). */
    public void dispatchDismiss(int event) {
        SnackbarManager.getInstance().dismiss(managerCallback, event);
    }
}
