/*
 * A deferred action on a RecyclerView, meant for View.post, with type choosing the work: type 3
 * applies bottom clearance, and every other value re-tints the list's children.
 * AdapterDataObserverDispatcher posts types 1 and 2 after adapter changes.
 */
package app.ui.helpers;

import androidx.recyclerview.widget.RecyclerView;

import com.obdafen.app.extensions.MelodicViewExtensionsKt;

import checks.KotlinChecks;

public final class RecyclerViewRunnable implements Runnable {
    public final int type;
    public final RecyclerView recyclerView;

    public RecyclerViewRunnable(RecyclerView recyclerView, int type) {
        this.type = type;
        this.recyclerView = recyclerView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                RecyclerView recyclerView = this.recyclerView;
                // The checkParameter labels differ per type, but types 0, 1 and 2 all end in
                // tintListChildren, as does any unlisted value, which skips the check.
                KotlinChecks.checkParameter("$list", recyclerView);
                MelodicViewExtensionsKt.tintListChildren(recyclerView);
                return;
            case 1:
                RecyclerView recyclerView2 = this.recyclerView;
                KotlinChecks.checkParameter("$list", recyclerView2);
                MelodicViewExtensionsKt.tintListChildren(recyclerView2);
                return;
            case 2:
                RecyclerView recyclerView3 = this.recyclerView;
                KotlinChecks.checkParameter("$list", recyclerView3);
                MelodicViewExtensionsKt.tintListChildren(recyclerView3);
                return;
            case 3:
                RecyclerView recyclerView4 = this.recyclerView;
                KotlinChecks.checkParameter("$this_apply", recyclerView4);
                MelodicViewExtensionsKt.applyBottomClearance(recyclerView4);
                return;
            default:
                MelodicViewExtensionsKt.tintListChildren(this.recyclerView);
                return;
        }
    }
}
