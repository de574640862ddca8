/*
 * Takes a snapshot drawable off a ViewGroup overlay once the animation that shows it finishes;
 * start, repeat and cancel need no action of their own.
 */
package app.ui.helpers;

import android.animation.Animator;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;

public final class OverlayRemovingAnimatorListener implements Animator.AnimatorListener {
    public final ViewGroup overlayHost;
    public final BitmapDrawable snapshotDrawable;

    public OverlayRemovingAnimatorListener(ViewGroup viewGroup, BitmapDrawable bitmapDrawable) {
        this.overlayHost = viewGroup;
        this.snapshotDrawable = bitmapDrawable;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        // Animator calls onAnimationEnd after onAnimationCancel as well, so a cancelled animation
        // still removes the snapshot.
        this.overlayHost.getOverlay().remove(this.snapshotDrawable);
    }
}
