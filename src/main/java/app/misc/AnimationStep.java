package app.misc;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import app.ui.ViewHelpers;

/**
 * End action of a skeleton bone animation, chosen by {@code step}. Steps 0 and 2 fade a still
 * attached view back to full opacity and then queue step 1 or 3; step 1 hands the view to
 * {@link ViewHelpers#animateSkeletonFade}, every other step to {@link SkeletonViews#fadeInBone}.
 */
public final class AnimationStep implements Runnable {

    public final int step;

    public final View view;

    /**
     * Passed through every step unchanged; fadeInBone receives it as the bone index for its
     * stagger.
     */
    public final int delay;

    public AnimationStep(View view, int delay, int step) {
        this.step = step;
        this.view = view;
        this.delay = delay;
    }

    @Override
    public final void run() {
        switch (step) {
            case 0: {
        // A detached view ends the chain here, so the loop stops once the bone leaves the window.
        if (!this.view.isAttachedToWindow()) return;
        // The next step keeps the same view and delay; only the step number changes.
        this.view.animate().alpha(1.0F)
            .setDuration(SkeletonViews.BONE_FADE_MS)
            .setInterpolator(new AccelerateDecelerateInterpolator())
            .withEndAction(new AnimationStep(this.view, this.delay, 1))
            .start();
        return;
            }
            case 1: {
        ViewHelpers.animateSkeletonFade(this.view, this.delay);
        return;
            }
            case 2: {
        if (!this.view.isAttachedToWindow()) return;
        this.view.animate().alpha(1.0F)
            .setDuration(SkeletonViews.BONE_FADE_MS)
            .setInterpolator(new AccelerateDecelerateInterpolator())
            .withEndAction(new AnimationStep(this.view, this.delay, 3))
            .start();
        return;
            }
            // Step 3 lands here, so 2, 3, then fadeInBone, then 2 again forms the repeating
            // dim-and-brighten loop.
            default: {
        SkeletonViews.fadeInBone(view, delay);
        return;
            }
        }
    }
}
