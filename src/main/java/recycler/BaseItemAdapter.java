package recycler;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/** A RecyclerView.Adapter whose every holder is an ItemHolder. */
public abstract class BaseItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    @Override
    public abstract int getItemCount();

    @Override
    public abstract ItemHolder onCreateViewHolder(ViewGroup parent, int viewType);

    /** Binds the item at position; every holder this adapter creates is an ItemHolder. */
    public abstract void onBindViewHolder(ItemHolder holder, int position);

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder((ItemHolder) holder, position);
    }
}
