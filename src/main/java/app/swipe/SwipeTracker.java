package app.swipe;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import androidx.recyclerview.widget.RecyclerView;

/** Slides swiped item views; pendingHolders are the holders whose slide animation is running. */
public class SwipeTracker {
    public final List<RecyclerView.ViewHolder> pendingHolders = new ArrayList<>();

    /** Moves the holder's view to offset pixels along the axis, animated or at once. */
    public void slide(RecyclerView.ViewHolder holder, View view, boolean horizontal, float offset, boolean animate) {
        cancel(holder);
        if (!animate) {
            if (horizontal) view.setTranslationX(offset); else view.setTranslationY(offset);
            return;
        }
        pendingHolders.add(holder);
        (horizontal ? view.animate().translationX(offset) : view.animate().translationY(offset))
                .withEndAction(() -> pendingHolders.remove(holder)).start();
    }

    /** Stops the holder's running slide, leaving the view where it is. */
    public void cancel(RecyclerView.ViewHolder holder) {
        if (pendingHolders.remove(holder)) {
            holder.itemView.animate().cancel();
        }
    }
}
