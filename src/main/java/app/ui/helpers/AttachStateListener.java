/*
 * Requests a fresh window-insets pass once a view is attached, then unregisters itself so this
 * happens only on the first attach; both type values take the same path, and detach only checks
 * its argument.
 */
package app.ui.helpers;

import android.view.View;

import checks.KotlinChecks;

public final class AttachStateListener implements View.OnAttachStateChangeListener {
    public final int type;

    public AttachStateListener(int type) {
        this.type = type;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        switch (this.type) {
            case 0:
                KotlinChecks.checkParameter("v", view);
                // Removed before requestApplyInsets, so a later reattach does not trigger another
                // request.
                view.removeOnAttachStateChangeListener(this);
                view.requestApplyInsets();
                return;
            default:
                KotlinChecks.checkParameter("v", view);
                view.removeOnAttachStateChangeListener(this);
                view.requestApplyInsets();
                return;
        }
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        switch (this.type) {
            default:
                KotlinChecks.checkParameter("v", view);
                return;
        }
    }
}
