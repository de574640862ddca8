/*
 * Keeps a view's bottom clear of the type-2 bottom window inset on every layout change, reading
 * the root window insets directly. That inset is dropped when AppPreferences.isBottomInsetIgnored
 * returns true, and extraBottomPadding is always added.
 */
package app.ui.helpers;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.misc.AppPreferences;

import com.obdafen.app.extensions.MelodicViewExtensionsKt;


import graphics.EdgeInsets;

public final class LayoutBottomPaddingListener implements View.OnLayoutChangeListener {
    public final int extraBottomPadding;

    public LayoutBottomPaddingListener(int extraBottomPadding) {
        this.extraBottomPadding = extraBottomPadding;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int navigationBarInset;
        // Null when the view is not attached, which leaves the inset at 0, so only
        // extraBottomPadding applies.
        WindowInsetsCompat rootInsets = ViewCompat.getRootWindowInsets(view);
        int bottomInset = 0;
        EdgeInsets insetBounds;
        if (rootInsets != null && (insetBounds = new EdgeInsets(rootInsets.getInsets(2))) != null) {
            navigationBarInset = insetBounds.bottom;
        } else {
            navigationBarInset = 0;
        }
        if (!AppPreferences.isBottomInsetIgnored()) {
            bottomInset = navigationBarInset;
        }
        int bottomPadding = bottomInset + this.extraBottomPadding;
        if (view instanceof RecyclerView) {
            // RecyclerViews get the value through applyRecyclerBottomClearance; other views take
            // it only when it is larger, e.g. inset 48 plus extra 16 raises padding 20 to 64 but
            // leaves 80 as is.
            MelodicViewExtensionsKt.applyRecyclerBottomClearance((RecyclerView) view, bottomPadding);
        } else if (view.getPaddingBottom() < bottomPadding) {
            // Only ever grows the bottom padding.
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), bottomPadding);
        }
    }
}
