/*
 * On each animation frame, copies the animator's current value into a card: as its corner radius
 * when kind is 0, otherwise as its layout width.
 */
package helpers;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

import com.google.android.material.card.MaterialCardView;

/** Applies an animator's value to a card: kind 0 its corner radius, any other kind its width. */
public final class CardAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final MaterialCardView card;
    public final ValueAnimator animator;
    public final int kind;

    public CardAnimationListener(MaterialCardView card, ValueAnimator animator, int kind) {
        this.card = card;
        this.animator = animator;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Kind 0 needs Float values (ofFloat) and other kinds need Integer values (ofInt), or the
        // cast throws ClassCastException.
        Object value = animator.getAnimatedValue();
        if (kind == 0) {
            card.setRadius((Float) value);
        } else {
            ViewGroup.LayoutParams params = card.getLayoutParams();
            params.width = (Integer) value;
            // Reassigning the params requests a layout at the new width.
            card.setLayoutParams(params);
        }
    }
}
