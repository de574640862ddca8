/*
 * Click listener that hands each click to one ClickCallback, with an int kind choosing one of
 * three branches.
 */
package app.library.stats;

import android.view.View;

import callback.ClickCallback;

import kotlin.jvm.internal.Intrinsics;

/**
 * Every kind passes the clicked view to target.invoke. Kinds other than 0 first check target
 * against null, tagged "$tmp0".
 */
public final class ForwardingClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Set once in the constructor; nothing later changes where clicks go.
     */
    public final ClickCallback target;

    public ForwardingClickListener(int kind, ClickCallback clickCallback) {
        this.kind = kind;
        this.target = clickCallback;
    }

    @Override
    public final void onClick(View v) {
        // Kinds 0 and 1 are handled explicitly; any other value, negative numbers included, takes
        // the default branch, which behaves the same as kind 1.
        switch (this.kind) {
            case 0:
                this.target.invoke(v);
                break;
            case 1:
                Intrinsics.checkNotNullParameter(this.target, "$tmp0");
                this.target.invoke(v);
                break;
            default:
                Intrinsics.checkNotNullParameter(this.target, "$tmp0");
                this.target.invoke(v);
                break;
        }
    }
}
