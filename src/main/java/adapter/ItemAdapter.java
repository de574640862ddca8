package adapter;

import y1.k0_2;

/** A y1.k0_2 (subclasses override n, z, x) with readable names for its count and change notices. */
public abstract class ItemAdapter extends k0_2 {

    /** Number of items. */
    public final int getAdapterItemCount() {
        return getItemCount();
    }

    /** Redraws every row. */
    public final void notifyAdapterDataSetChanged() {
        notifyDataSetChanged();
    }

    /** Redraws the row at position. */
    public final void notifyAdapterItemChanged(int position) {
        notifyItemChanged(position);
    }
}
