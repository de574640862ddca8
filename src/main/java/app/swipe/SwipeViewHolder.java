package app.swipe;

import android.view.View;

/** A list holder that can be swiped; getSwipeableView is the view that slides (null: the item view). */
public interface SwipeViewHolder {
    View getSwipeableView();
}
