package adapter;

import androidx.recyclerview.widget.RecyclerView;

/** A RecyclerView.Adapter with readable names for its count and change notices. */
public abstract class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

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
