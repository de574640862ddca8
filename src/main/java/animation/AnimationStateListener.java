/*
 * Runs animator callbacks for one of three targets, chosen by which constructor is used: a plain
 * View, a FAB animation host, or a fast scroller. In each callback the mode field selects the
 * branch. For the view and the FAB, flag means the animation shows the target. For the fast
 * scroller, flag means the run was cancelled: onAnimationCancel sets it and the next end event
 * clears it.
 */
package animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import fab.FabAnimationHost;

import recycler.FastScroller;

public final class AnimationStateListener extends AnimatorListenerAdapter {
	public boolean flag;
	public final Object target;
	// 0: view visibility, 1: FAB animation state, 2: fast scroller show/hide
	public final int mode;

	public AnimationStateListener(View target, boolean flag) {
		this.mode = 0;
		this.flag = flag;
		this.target = target;
	}

	@Override
	public final void onAnimationEnd(Animator animator) {
		switch (mode) {
			case 0:
				// Only a hide animation (flag false) leaves the view INVISIBLE when it ends.
				if (!flag) {
					((View) target).setVisibility(4);
				}
				break;
			case 1:
				FabAnimationHost host = (FabAnimationHost) target;
				host.animState = 0;
				host.currentAnimator = null;
				break;
			default:
				FastScroller scroller = (FastScroller) target;
				// After a cancel, this end event only clears the flag. Otherwise an animated value
				// of exactly 0 means fully hidden and resets the state to 0, and any other value
				// leaves the scroller shown as state 2 and redraws the list.
				if (flag) {
					flag = false;
				} else if (((Float) scroller.showHideAnimator.getAnimatedValue()).floatValue() == 0.0f) {
					scroller.animationState = 0;
					scroller.setState(0);
				} else {
					scroller.animationState = 2;
					scroller.recyclerView.invalidate();
				}
				break;
		}
	}

	@Override
	public void onAnimationStart(Animator animator) {
		switch (mode) {
			case 0:
				if (flag) {
					((View) target).setVisibility(0);
					break;
				}
				break;
			case 1:
				FabAnimationHost host = (FabAnimationHost) target;
				host.view.internalSetVisibility(0, flag);
				host.animState = 2;
				host.currentAnimator = animator;
				break;
			default:
				super.onAnimationStart(animator);
				break;
		}
	}

	@Override
	public void onAnimationCancel(Animator animator) {
		switch (mode) {
			case 2:
				this.flag = true;
				break;
			default:
				super.onAnimationCancel(animator);
				break;
		}
	}

	public AnimationStateListener(FastScroller fastScroller) {
		mode = 2;
		target = fastScroller;
		flag = false;
	}

	public AnimationStateListener(FabAnimationHost host, boolean flag) {
		mode = 1;
		target = host;
		this.flag = flag;
	}
}
