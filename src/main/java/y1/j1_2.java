package y1;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** The list item holder (RecyclerView.ViewHolder) under its obfuscated name; the fullest holder. */
public abstract class j1_2 extends RecyclerView.ViewHolder {
    /** The item view. */
    public final View f;

    /** Item view type, refreshed by k0_2 on bind, attach, detach and recycle. */
    public int j;

    /** Adapter position, refreshed by k0_2 on bind, attach, detach and recycle. */
    public int k;

    /** Stable item id (RecyclerView.NO_ID without stable ids), refreshed like j and k. */
    public long itemId;

    public j1_2(View itemView) {
        super(itemView);
        this.f = itemView;
        this.j = getItemViewType();
        this.k = RecyclerView.NO_POSITION;
        this.itemId = getItemId();
    }

    /** Position of the item in the adapter that bound this holder. */
    public final int f() {
        return getBindingAdapterPosition();
    }

    /** Position of the item as last laid out. */
    public final int g() {
        return getLayoutPosition();
    }

    /** Position of the item in the RecyclerView's own adapter. */
    public final int getAbsolutePosition() {
        return getAbsoluteAdapterPosition();
    }

    // Copies the holder's current type, id and the given position into j, itemId and k.
    final void refresh(int position) {
        this.j = getItemViewType();
        this.k = position;
        this.itemId = getItemId();
    }
}
