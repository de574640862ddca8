package app.ui.recycler;

import androidx.recyclerview.widget.RecyclerView;

import y1.j1_2;

/** A list decoration tied to one holder of a list (the dragged item's, for drag effects). */
public abstract class DecorationBase extends RecyclerView.ItemDecoration {
    public final RecyclerView recyclerView;
    public j1_2 holder;

    public DecorationBase(RecyclerView recyclerView, j1_2 holder) {
        this.recyclerView = recyclerView;
        this.holder = holder;
    }
}
