package app.ui.helpers;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.a1_2;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.misc.AppPreferences;

import com.obdafen.app.extensions.MelodicViewExtensionsKt;

import java.util.WeakHashMap;

import graphics.InsetBounds;

/**
 * Recomputes bottom clearance from the view's root insets on every layout pass. Missing insets
 * count as 0, and the preference zeroes the inset but keeps extraBottomPadding.
 */
public final class LayoutBottomPaddingListener implements View.OnLayoutChangeListener {
    public final int extraBottomPadding;

    public LayoutBottomPaddingListener(int i) {
        this.extraBottomPadding = i;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        int i9;
        WeakHashMap weakHashMap = a1_2.a;
        WindowInsetsCompat rootInsets = ViewCompat.getRootWindowInsets(view);
        int i10 = 0;
        InsetBounds insetBounds;
        if (rootInsets != null && (insetBounds = new InsetBounds(rootInsets.getInsets(2))) != null) {
            i9 = insetBounds.bottom;
        } else {
            i9 = 0;
        }
        if (!AppPreferences.isBottomInsetIgnored()) {
            i10 = i9;
        }
        int i11 = i10 + this.extraBottomPadding;
        if (view instanceof RecyclerView) {
            MelodicViewExtensionsKt.applyRecyclerBottomClearance((RecyclerView) view, i11);
        } else if (view.getPaddingBottom() < i11) {
            // Only ever grows the bottom padding.
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), i11);
        }
    }
}
