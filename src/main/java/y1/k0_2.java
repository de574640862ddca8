package y1;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/** The list adapter (RecyclerView.Adapter); each real callback hands on to its obfuscated name. */
public abstract class k0_2 extends RecyclerView.Adapter<j1_2> {
    /** Mirrors hasStableIds(); kept in step by setHasStableIds. */
    public boolean g;

    /** Sends change events to this adapter's observers. */
    public final Observable f = new Observable();

    /** The same observable as f, under its readable name. */
    public final Observable observable = f;

    /** Item count. */
    public abstract int n();

    /** Creates a holder for the view type. */
    public abstract j1_2 z(ViewGroup parent, int viewType);

    /** Binds the item at position to the holder. */
    public abstract void x(j1_2 holder, int position);

    /** Stable id of the item at position; the library's default (NO_ID) unless overridden. */
    public long o(int position) {
        return super.getItemId(position);
    }

    /** View type of the item at position; the library's default unless overridden. */
    public int p(int position) {
        return super.getItemViewType(position);
    }

    /** Binds with payloads; without an override it binds in full through x. */
    public void y(j1_2 holder, int position, List<Object> payloads) {
        x(holder, position);
    }

    /** The adapter was set on recyclerView. */
    public void w(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    /** The adapter was removed from recyclerView. */
    public void A(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }

    /** The holder could not be recycled (transient state); true recycles it anyway. */
    public boolean B(j1_2 holder) {
        return super.onFailedToRecycleView(holder);
    }

    /** The holder's view was attached to the window. */
    public void C(j1_2 holder) {
        super.onViewAttachedToWindow(holder);
    }

    /** The holder's view was detached from the window. */
    public void D(j1_2 holder) {
        super.onViewDetachedFromWindow(holder);
    }

    /** The holder was recycled. */
    public void E(j1_2 holder) {
        super.onViewRecycled(holder);
    }

    /** Registers an observer of this adapter's changes. */
    public final void F(m0 observer) {
        registerAdapterDataObserver(observer);
    }

    /** Sets whether item ids are stable. */
    public final void G(boolean hasStableIds) {
        setHasStableIds(hasStableIds);
    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {
        super.setHasStableIds(hasStableIds);
        this.g = hasStableIds;
    }

    @Override
    public int getItemCount() {
        return n();
    }

    @Override
    public long getItemId(int position) {
        return o(position);
    }

    @Override
    public int getItemViewType(int position) {
        return p(position);
    }

    @Override
    public j1_2 onCreateViewHolder(ViewGroup parent, int viewType) {
        return z(parent, viewType);
    }

    @Override
    public void onBindViewHolder(j1_2 holder, int position) {
        holder.refresh(position);
        x(holder, position);
    }

    @Override
    public void onBindViewHolder(j1_2 holder, int position, List<Object> payloads) {
        holder.refresh(position);
        y(holder, position, payloads);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        w(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        A(recyclerView);
    }

    @Override
    public boolean onFailedToRecycleView(j1_2 holder) {
        holder.refresh(holder.getBindingAdapterPosition());
        return B(holder);
    }

    @Override
    public void onViewAttachedToWindow(j1_2 holder) {
        holder.refresh(holder.getBindingAdapterPosition());
        C(holder);
    }

    @Override
    public void onViewDetachedFromWindow(j1_2 holder) {
        holder.refresh(holder.getBindingAdapterPosition());
        D(holder);
    }

    @Override
    public void onViewRecycled(j1_2 holder) {
        holder.refresh(holder.getBindingAdapterPosition());
        E(holder);
    }

    /** The adapter's change notifier (the library keeps its own private). */
    public final class Observable {

        /** Reports itemCount items from positionStart as changed, with an optional payload. */
        public void d(int positionStart, int itemCount, Object payload) {
            notifyItemRangeChanged(positionStart, itemCount, payload);
        }

        /** Same as d, under the library's name. */
        public void notifyItemRangeChanged(int positionStart, int itemCount, Object payload) {
            k0_2.this.notifyItemRangeChanged(positionStart, itemCount, payload);
        }
    }
}
