package fab;

import android.animation.Animator;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * The show/hide animation state of a FAB (Material's FloatingActionButtonImpl): the button, its
 * running animator, and animState 0 idle, 1 hiding, 2 showing.
 */
public class FabAnimationHost {
    public final FloatingActionButton view;
    public int animState;
    public Animator currentAnimator;

    public FabAnimationHost(FloatingActionButton view) {
        this.view = view;
    }
}
