package app.swipe;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The swipe state of a list (a reduced RecyclerViewSwipeManager): the row being swiped, the swipe
 * axis and the animator that slides rows to their swipe amount.
 */
public class SwipeHelper {
    public boolean horizontal = true;
    public int swipingPosition = RecyclerView.NO_POSITION;
    public RecyclerView.ViewHolder swipingHolder;
    public SwipeTracker tracker = new SwipeTracker();

    public void setSwipingPosition(int position) {
        this.swipingPosition = position;
    }

    /** True while a row is being swiped. */
    public boolean isAnimating() {
        return swipingHolder != null;
    }

    /** Ends the current swipe, sliding its row back (at once when immediately). */
    public void endSwipe(boolean immediately) {
        RecyclerView.ViewHolder holder = swipingHolder;
        swipingHolder = null;
        swipingPosition = RecyclerView.NO_POSITION;
        if (holder != null) {
            updateSwipe(holder, holder.getBindingAdapterPosition(), 0f, 0f, false, horizontal, !immediately);
        }
    }

    /**
     * Slides the row to amount along the axis: a fraction of its size when proportional, else
     * pixels. The position is the row's adapter position; animate eases it there.
     */
    public void updateSwipe(RecyclerView.ViewHolder holder, int position, float previous, float amount, boolean proportional, boolean horizontal, boolean animate) {
        View view = holder instanceof SwipeViewHolder && ((SwipeViewHolder) holder).getSwipeableView() != null
                ? ((SwipeViewHolder) holder).getSwipeableView() : holder.itemView;
        float offset = proportional ? amount * (horizontal ? view.getWidth() : view.getHeight()) : amount;
        tracker.slide(holder, view, horizontal, offset, animate && previous != amount);
    }
}
