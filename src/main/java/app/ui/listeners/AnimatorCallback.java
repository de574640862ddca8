/*
 * Applies a color once an animation finishes. In mode 0 target is treated as a ColorFragment and
 * its binding's root view is painted; in any other mode target is treated as a LibraryViewModel
 * and the color is published into its color state. The start, repeat and cancel callbacks only
 * read mode into a local and change nothing, so the color lands only through onAnimationEnd.
 */
package app.ui.listeners;

import android.animation.Animator;
import android.view.View;

import com.obdafen.app.fragments.LibraryViewModel;
import com.obdafen.app.fragments.player.color.ColorFragment;

import app.ui.base.ColorTarget;
import app.ui.bindings.ToolbarHostBinding;

public final class AnimatorCallback implements Animator.AnimatorListener {
    /**
     * Picks the branch in onAnimationEnd, and with it the concrete type that target is cast to.
     */
    public final int mode;
    public final ColorTarget target;
    /**
     * The final color, applied in a single step when the animation is over.
     */
    public final int color;

    public AnimatorCallback(ColorTarget target, int color, int mode) {
        this.mode = mode;
        this.target = target;
        this.color = color;
    }

    private void onFirstHandle(Animator animation) {
    }
    private void onSecondHandle(Animator animation) {
    }
    private void onThirdHandle(Animator animation) {
    }
    private void onFourthHandle(Animator animation) {
    }
    private void onFifthHandle(Animator animation) {
    }
    private void onSixthHandle(Animator animation) {
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        int mode = this.mode;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        switch (mode) {
            case 0:
                // A target that is not a ColorFragment throws ClassCastException here.
                ToolbarHostBinding toolbarHostBinding = ((ColorFragment) target).binding;
                // A null binding or a null root skips the paint without error.
                if (toolbarHostBinding != null) {
                    View root = toolbarHostBinding.root;
                    if (root != null) {
                        root.setBackgroundColor(color);
                    }
                }
                break;
            // Reached for every mode other than 0.
            default:
                ((LibraryViewModel) target).getColorState().setValue(color);
                break;
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
        int mode = this.mode;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        int mode = this.mode;
    }
}
