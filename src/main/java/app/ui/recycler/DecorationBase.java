package app.ui.recycler;

import androidx.recyclerview.widget.RecyclerView;

/** A list decoration tied to one holder of a list (the dragged item's, for drag effects). */
public abstract class DecorationBase extends RecyclerView.ItemDecoration {
    public final RecyclerView recyclerView;
    public RecyclerView.ViewHolder holder;

    public DecorationBase(RecyclerView recyclerView, RecyclerView.ViewHolder holder) {
        this.recyclerView = recyclerView;
        this.holder = holder;
    }
}
