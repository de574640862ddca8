package recycler;

import android.view.ViewGroup;

import y1.j1_2;
import y1.k0_2;

/** A y1.k0_2 whose subclasses override the library's names; n, z, x and p reach those overrides. */
public abstract class BaseItemAdapter extends k0_2 {

    @Override
    public abstract int getItemCount();

    @Override
    public abstract ItemHolder onCreateViewHolder(ViewGroup parent, int viewType);

    /** Binds the item at position; every holder this adapter creates is an ItemHolder. */
    public abstract void onBindViewHolder(ItemHolder holder, int position);

    // The library's default view type, reached without going back through p.
    @Override
    public int getItemViewType(int position) {
        return super.p(position);
    }

    @Override
    public final int n() {
        return getItemCount();
    }

    @Override
    public final j1_2 z(ViewGroup parent, int viewType) {
        return onCreateViewHolder(parent, viewType);
    }

    @Override
    public final void x(j1_2 holder, int position) {
        onBindViewHolder((ItemHolder) holder, position);
    }

    @Override
    public final int p(int position) {
        return getItemViewType(position);
    }
}
