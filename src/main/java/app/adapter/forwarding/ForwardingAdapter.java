package app.adapter.forwarding;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

/**
 * Adapter that delegates to a wrapped adapter and receives its change events.
 */
public abstract class ForwardingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements RecycleListener, ForwardingTarget {
    public WeakObserver observer;
    public RecyclerView.Adapter<RecyclerView.ViewHolder> wrapped;
    public static final List emptyPayloads;

    /**
     * The observer is built from this wrapper and the adapter before it is registered with wrapped.
     * The adapter must be non-null because it is dereferenced right away.
     */
    public ForwardingAdapter(RecyclerView.Adapter<RecyclerView.ViewHolder> adapter) {
        wrapped = adapter;
        observer = new WeakObserver(this, adapter);
        wrapped.registerAdapterDataObserver(observer);
        setHasStableIds(wrapped.hasStableIds());
    }

    public final boolean hasWrapped() {
        return (wrapped != null);
    }

    /**
     * A nested ForwardingAdapter gets the position along with the holder, while a plain adapter
     * gets only the holder through onFailedToRecycleView. With nothing wrapped, the result is
     * false.
     */
    public final boolean handleFailedToRecycle(RecyclerView.ViewHolder holder, int position) {
        boolean failed = false;

        if (hasWrapped()) {
            if (wrapped instanceof RecycleListener) {
                failed = ((ForwardingAdapter) wrapped).handleFailedToRecycle(holder, position);
            } else {
                failed = wrapped.onFailedToRecycleView(holder);
            }
        }

        return failed;
    }

    public void notifyRangeChangedPayload(int positionStart, int itemCount, Object payload) {
        notifyItemRangeChanged(positionStart, itemCount, payload);
    }

    /**
     * Dispatch follows the same split as handleFailedToRecycle, so position information reaches
     * every level of nested wrappers.
     */
    public final void dispatchAttached(RecyclerView.ViewHolder holder, int position) {
        if (hasWrapped()) {
            if (wrapped instanceof RecycleListener) {
                ((ForwardingAdapter) wrapped).dispatchAttached(holder, position);
            } else {
                wrapped.onViewAttachedToWindow(holder);
            }
        }
    }

    public final void dispatchDetached(RecyclerView.ViewHolder holder, int position) {
        if (hasWrapped()) {
            if (wrapped instanceof RecycleListener) {
                ((ForwardingAdapter) wrapped).dispatchDetached(holder, position);
            } else {
                wrapped.onViewDetachedFromWindow(holder);
            }
        }
    }

    /**
     * Not final, so subclasses can intercept recycling. Without a wrapped adapter this does
     * nothing.
     */
    @Override
    public void recycleItem(RecyclerView.ViewHolder holder, int position) {
        if (hasWrapped()) {
            if (wrapped instanceof RecycleListener) {
                ((RecycleListener) wrapped).recycleItem(holder, position);
            } else {
                wrapped.onViewRecycled(holder);
            }
        }
    }

    @Override
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        if (hasWrapped()) {
            wrapped.onDetachedFromRecyclerView(recyclerView);
        }
    }

    /**
     * The four holder callbacks all pass the holder's binding adapter position into the
     * position-aware helpers.
     */
    @Override
    public final boolean onFailedToRecycleView(RecyclerView.ViewHolder holder) {
        return handleFailedToRecycle(holder, holder.getBindingAdapterPosition());
    }

    @Override
    public final void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        dispatchAttached(holder, holder.getBindingAdapterPosition());
    }

    @Override
    public final void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        dispatchDetached(holder, holder.getBindingAdapterPosition());
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        recycleItem(holder, holder.getBindingAdapterPosition());
    }

    /**
     * With no wrapped adapter the count is 0, so nothing is ever bound.
     */
    @Override
    public final int getItemCount() {
        return (hasWrapped()) ? wrapped.getItemCount() : 0;
    }

    @Override
    public long getItemId(int position) {
        return wrapped.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        return wrapped.getItemViewType(position);
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        if (hasWrapped()) {
            wrapped.onAttachedToRecyclerView(recyclerView);
        }
    }

    /**
     * Routes the payload-less call into the payload bind with a shared empty list, so subclasses
     * only need to override that one.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder(holder, position, emptyPayloads);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        if (hasWrapped()) {
            wrapped.onBindViewHolder(holder, position, payloads);
        }
    }

    public abstract void onDataChanged();

    public abstract void onItemRangeInserted(int positionStart, int itemCount);

    public abstract void onItemRangeRemoved(int positionStart, int itemCount);

    public abstract void onItemRangeMoved(int fromPosition, int toPosition);

    public abstract void onItemsSetChanged();

    static {
        // The shared list is immutable, and a callee that tries to add to it gets an
        // UnsupportedOperationException.
        emptyPayloads = Collections.emptyList();
    }
}
