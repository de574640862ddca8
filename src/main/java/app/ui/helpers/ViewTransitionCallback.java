/*
 * Applies tintRootView to each child view as it attaches to the list; detaching does nothing
 * beyond the parameter check.
 */
package app.ui.helpers;

import android.view.View;

import com.obdafen.app.extensions.MelodicViewExtensionsKt;

import checks.KotlinChecks;
import recycler.ChildAttachListener;

public final class ViewTransitionCallback implements ChildAttachListener {
    @Override
    public final void onChildAttached(View view) {
        KotlinChecks.checkParameter("view", view);
        MelodicViewExtensionsKt.tintRootView(view);
    }

    @Override
    public final void onChildDetached(View view) {
        KotlinChecks.checkParameter("view", view);
    }
}
