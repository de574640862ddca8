package recycler;

import android.animation.ValueAnimator;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView's fast scroller show/hide state (its FastScroller is package-private): the
 * animator runs 0 (hidden) to 1 (shown); animationState 0 out, 1 fading in, 2 in, 3 fading out.
 */
public class FastScroller {
    public final RecyclerView recyclerView;
    public final ValueAnimator showHideAnimator = ValueAnimator.ofFloat(0f, 1f);
    public int animationState;
    public int state;

    public FastScroller(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /** 0 hidden, 1 visible, 2 dragging; the list redraws to show the change. */
    public void setState(int state) {
        this.state = state;
        this.recyclerView.invalidate();
    }
}
