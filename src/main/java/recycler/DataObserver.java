package recycler;

import androidx.recyclerview.widget.RecyclerView;

/**
 * An adapter change observer whose payload change and move callbacks go by their own names: a
 * change with payload reaches onItemRangeChangedWithPayload, a move onItemRangeMoved(from, to).
 */
public abstract class DataObserver extends RecyclerView.AdapterDataObserver {

    /** A change with a payload; by default handled as a plain change, as the library does. */
    public void onItemRangeChangedWithPayload(int positionStart, int itemCount, Object payload) {
        onItemRangeChanged(positionStart, itemCount);
    }

    /** The item at fromPosition moved to toPosition (RecyclerView moves one item at a time). */
    public abstract void onItemRangeMoved(int fromPosition, int toPosition);

    @Override
    public final void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
        onItemRangeChangedWithPayload(positionStart, itemCount, payload);
    }

    @Override
    public final void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        onItemRangeMoved(fromPosition, toPosition);
    }
}
