/*
 * Finishes a reveal transition: when the animation ends, the snapshot drawable is taken off the
 * host's overlay and the navigation bar view is made visible.
 */
package app.ui.helpers;

import android.animation.Animator;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;

public final class RevealAnimatorListener implements Animator.AnimatorListener {
    public final ViewGroup overlayHost;
    public final BitmapDrawable snapshotDrawable;
    public final com.google.android.material.navigation.NavigationBarView revealedView;

    public RevealAnimatorListener(ViewGroup overlayHost, BitmapDrawable snapshotDrawable, com.google.android.material.navigation.NavigationBarView revealed) {
        this.overlayHost = overlayHost;
        this.snapshotDrawable = snapshotDrawable;
        this.revealedView = revealed;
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
        // Both steps run in one main-thread callback, so the next frame draws the real view where
        // the snapshot was; since Animator calls onAnimationEnd after a cancel too, the bar
        // becomes visible either way.
        this.overlayHost.getOverlay().remove(this.snapshotDrawable);
        this.revealedView.setVisibility(View.VISIBLE);
    }
}
