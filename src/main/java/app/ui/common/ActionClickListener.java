/*
 * Runs a stored no-argument callback when a view is clicked. The action code fixed at construction
 * only selects which branch of onClick runs, and each branch checks that the callback is non-null
 * and then invokes it once per click.
 */
package app.ui.common;

import android.view.View;

import checks.KotlinChecks;
import com.obdafen.app.views.PermissionItem;
import functions.NoArgFunction;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * Branch selector fixed at construction: 0 and 1 take the first two cases, and any other value
     * takes the default.
     */
    public final int action;
    public final NoArgFunction callback;

    public ActionClickListener(final NoArgFunction callback, final int action) {
        this.action = action;
        this.callback = callback;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.action) {
            case 0: {
                final NoArgFunction onClick = this.callback;
                KotlinChecks.checkNotNullParameter("$onClick", onClick);
                onClick.invoke();
                return;
            }
            case 1: {
                final NoArgFunction onClick = this.callback;
                KotlinChecks.checkNotNullParameter("$onClick", onClick);
                onClick.invoke();
                return;
            }
            default: {
                final int defaultId = PermissionItem.defaultId;
                final NoArgFunction callBack = this.callback;
                KotlinChecks.checkNotNullParameter("$callBack", callBack);
                callBack.invoke();
                return;
            }
        }
    }
}
