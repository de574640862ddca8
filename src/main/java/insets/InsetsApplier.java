/*
 * The constructor snapshots padding and margins as the base, so it must run before any insets
 * reach the view. type() runs the rules once and installs a listener that recomputes from that
 * base on every pass.
 */
package insets;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;

import functions.ClickCallback;

/**
 * Keeps a view clear of the system bars: each {@link #type} rule adds the bars' insets to the
 * padding and margins the view had when the applier was made, on every insets pass.
 */
public final class InsetsApplier {
    private final View view;
    private final int left, top, right, bottom;
    private final int[] margins;

    public InsetsApplier(View view) {
        this.view = view;
        left = view.getPaddingLeft();
        top = view.getPaddingTop();
        right = view.getPaddingRight();
        bottom = view.getPaddingBottom();
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // This is null when the parent gives no margin params, and margin rules are then skipped.
        margins = lp instanceof ViewGroup.MarginLayoutParams ? new int[]{((ViewGroup.MarginLayoutParams) lp).leftMargin,
                ((ViewGroup.MarginLayoutParams) lp).topMargin, ((ViewGroup.MarginLayoutParams) lp).rightMargin,
                ((ViewGroup.MarginLayoutParams) lp).bottomMargin} : null;
    }

    public static void type(InsetsApplier applier, ClickCallback<InsetsType, ?> rules) {
        InsetsType type = new InsetsType();
        rules.invoke(type);
        View view = applier.view;
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> {
            Insets p = insets.getInsets(type.paddingTypes);
            // The result is the base plus the current insets, not the current padding, so passes
            // don't stack: a top of 8 with a 24px status bar gives 32, and a later 0 inset gives
            // 8.
            v.setPadding(applier.left + p.left, applier.top + p.top, applier.right + p.right, applier.bottom + p.bottom);
            if (applier.margins != null && type.marginTypes != 0) {
                Insets m = insets.getInsets(type.marginTypes);
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
                int[] base = applier.margins;
                lp.setMargins(base[0] + m.left, base[1] + m.top, base[2] + m.right, base[3] + m.bottom);
                v.setLayoutParams(lp);
            }
            // The insets are returned unconsumed so child views still receive them.
            return insets;
        });
        // Asking for a pass now means the listener runs even if insets were already dispatched.
        ViewCompat.requestApplyInsets(view);
    }
}
