package y1;

import androidx.recyclerview.widget.RecyclerView;

/** The adapter change observer (RecyclerView.AdapterDataObserver); real callbacks reach a to e. */
public abstract class m0 extends RecyclerView.AdapterDataObserver {

    /** The whole data set changed. */
    public abstract void a();

    /** itemCount items were inserted at positionStart. */
    public abstract void b(int positionStart, int itemCount);

    /** itemCount items from positionStart changed; payload may be null. */
    public abstract void c(int positionStart, int itemCount, Object payload);

    /** itemCount items were removed from positionStart. */
    public abstract void d(int positionStart, int itemCount);

    /** The item at fromPosition moved to toPosition. */
    public abstract void e(int fromPosition, int toPosition);

    @Override
    public final void onChanged() {
        a();
    }

    @Override
    public final void onItemRangeChanged(int positionStart, int itemCount) {
        c(positionStart, itemCount, null);
    }

    @Override
    public final void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
        c(positionStart, itemCount, payload);
    }

    @Override
    public final void onItemRangeInserted(int positionStart, int itemCount) {
        b(positionStart, itemCount);
    }

    @Override
    public final void onItemRangeRemoved(int positionStart, int itemCount) {
        d(positionStart, itemCount);
    }

    /**
     * RecyclerView only moves one item at a time (notifyItemMoved), so the count is always 1 and
     * e takes just the two positions.
     */
    @Override
    public final void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        e(fromPosition, toPosition);
    }
}
