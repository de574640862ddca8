/*
 * Sets a view's bottom padding each time window insets are dispatched to it, and hands
 * RecyclerViews to a shared extension instead.
 */
package app.ui.helpers;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.misc.AppPreferences;

import com.obdafen.app.extensions.MelodicViewExtensionsKt;

import checks.KotlinChecks;

/**
 * Sets bottom padding to the navigation-bar (type 2) bottom inset plus extraBottomPadding. For example, an inset of
 * 48 and extra 16 gives 64.
 */
public final class WindowInsetsBottomPaddingListener implements OnApplyWindowInsetsListener {
    public final int extraBottomPadding;

    public WindowInsetsBottomPaddingListener(int extraBottomPadding) {
        this.extraBottomPadding = extraBottomPadding;
    }

    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        int bottomInset = insets.getInsets(2).bottom;
        // When the preference says to ignore the bottom inset, only extraBottomPadding remains;
        // e.g. extra 16 gives 16.
        if (AppPreferences.isBottomInsetIgnored()) {
            bottomInset = 0;
        }
        int bottomPadding = bottomInset + this.extraBottomPadding;
        if (view instanceof RecyclerView) {
            MelodicViewExtensionsKt.applyRecyclerBottomClearance((RecyclerView) view, bottomPadding);
        } else {
            KotlinChecks.checkNotNull(view);
            // Unlike LayoutBottomPaddingListener, this sets the padding outright, so it can also
            // shrink; left, top and right keep their values.
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), bottomPadding);
        }
        // The insets are returned as received, so this listener consumes none of them.
        return insets;
    }
}
