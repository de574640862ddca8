/*
 * Forwards a click to an item callback together with the index captured at construction, so one
 * callback can serve many views, each bound to its own position.
 */
package app.ui.common;

import android.view.View;

import functions.ClickCallback;

public final class IndexedClickListener implements View.OnClickListener {

    public final ClickCallback callback;
    public final int index;

    public IndexedClickListener(final int index, final ClickCallback clickCallback) {
        this.callback = clickCallback;
        this.index = index;
    }

    @Override
    public final void onClick(final View view) {
        final ClickCallback clickCallback = this.callback;
        checks.KotlinChecks.checkNotNullParameter("$onClick", clickCallback);
        clickCallback.onItemClick(this.index);
    }
}
