package app.swipe;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import y1.j1_2;

/** Slides swiped item views; pendingHolders are the holders whose slide animation is running. */
public class SwipeTracker {
    public final List<j1_2> pendingHolders = new ArrayList<>();

    /** Moves the holder's view to offset pixels along the axis, animated or at once. */
    public void slide(j1_2 holder, View view, boolean horizontal, float offset, boolean animate) {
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
    public void cancel(j1_2 holder) {
        if (pendingHolders.remove(holder)) {
            holder.f.animate().cancel();
        }
    }
}
