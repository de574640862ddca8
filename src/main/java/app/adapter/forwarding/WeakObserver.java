/*
 * Observes one adapter's data changes and hands each to the ForwardingAdapter that wraps it,
 * mapping every RecyclerView callback onto that wrapper's change hooks or its payload notify
 * method. Each callback first reads both references and does nothing once either has been cleared.
 */
package app.adapter.forwarding;

import java.lang.ref.WeakReference;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Relays change events of the wrapped adapter to its wrapper, holding both only weakly.
 */
public final class WeakObserver extends RecyclerView.AdapterDataObserver {
    public final WeakReference<ForwardingTarget> wrapperRef;
    public final WeakReference<RecyclerView.Adapter<RecyclerView.ViewHolder>> adapterRef;

    /**
     * Because the wrapper is held weakly, registering this observer on the wrapped adapter does
     * not keep the wrapper reachable.
     */
    public WeakObserver(ForwardingAdapter owner, RecyclerView.Adapter<RecyclerView.ViewHolder> wrapped) {
        wrapperRef = new WeakReference<>(owner);
        adapterRef = new WeakReference<>(wrapped);
    }

    @Override
    public final void onChanged() {
        // get() runs once per event into a local, so the cast below uses the same object that
        // passed the null check.
        ForwardingTarget t = wrapperRef.get();
        if (t != null && adapterRef.get() != null) {
            ((ForwardingAdapter) t).onDataChanged();
        }
    }

    @Override
    public final void onItemRangeInserted(int positionStart, int itemCount) {
        ForwardingTarget t = wrapperRef.get();
        if (t != null && adapterRef.get() != null) {
            ((ForwardingAdapter) t).onItemRangeInserted(positionStart, itemCount);
        }
    }

    @Override
    public final void onItemRangeChanged(int positionStart, int itemCount) {
        // The payload-less form passes a null payload, so both change forms end in
        // notifyRangeChangedPayload, which re-issues the change from the wrapper.
        onItemRangeChanged(positionStart, itemCount, null);
    }

    @Override
    public final void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
        ForwardingTarget t = wrapperRef.get();
        if (t != null && adapterRef.get() != null) {
            ((ForwardingAdapter) t).notifyRangeChangedPayload(positionStart, itemCount, payload);
        }
    }

    @Override
    public final void onItemRangeRemoved(int positionStart, int itemCount) {
        ForwardingTarget t = wrapperRef.get();
        if (t != null && adapterRef.get() != null) {
            ((ForwardingAdapter) t).onItemRangeRemoved(positionStart, itemCount);
        }
    }

    /**
     * Moves are relayed as from and to positions, with no item count (RecyclerView moves one item
     * at a time, so it is always 1).
     */
    @Override
    public final void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        ForwardingTarget t = wrapperRef.get();
        if (t != null && adapterRef.get() != null) {
            ((ForwardingAdapter) t).onItemRangeMoved(fromPosition, toPosition);
        }

    }
}
