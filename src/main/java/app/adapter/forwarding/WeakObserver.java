package app.adapter.forwarding;

import java.lang.ref.WeakReference;

import y1.k0_2;
import y1.m0;

/**
 * Relays change events of the wrapped adapter to its wrapper, holding both only weakly.
 */
public final class WeakObserver extends m0 {
    /**
     * Weak references keep this observer from holding the wrapper or the wrapped adapter in
     * memory.
     */
    public final WeakReference<ForwardingTarget> wrapperRef;
    public final WeakReference<k0_2> adapterRef;

    public WeakObserver(ForwardingAdapter owner, k0_2 wrapped) {
        wrapperRef = new WeakReference<>(owner);
        adapterRef = new WeakReference<>(wrapped);
    }

    /**
     * Each callback drops the event once either the wrapper or the wrapped adapter has been
     * collected, so a stale observer forwards nothing.
     */
    @Override
    public final void a() {
        ForwardingTarget t = wrapperRef.get();
        if (t != null && adapterRef.get() != null) {
            ((ForwardingAdapter) t).onDataChanged();
        }
    }

    @Override
    public final void b(int positionStart, int itemCount) {
        ForwardingTarget t = wrapperRef.get();
        if (t != null && adapterRef.get() != null) {
            ((ForwardingAdapter) t).onItemRangeInserted(positionStart, itemCount);
        }
    }

    @Override
    public final void c(int positionStart, int itemCount, Object payload) {
        ForwardingTarget t = wrapperRef.get();
        if (t != null && adapterRef.get() != null) {
            ((ForwardingAdapter) t).notifyRangeChangedPayload(positionStart, itemCount, payload);
        }
    }

    @Override
    public final void d(int positionStart, int itemCount) {
        ForwardingTarget t = wrapperRef.get();
        if (t != null && adapterRef.get() != null) {
            ((ForwardingAdapter) t).onItemRangeRemoved(positionStart, itemCount);
        }
    }

    /**
     * Moves are relayed as from and to positions, with no item count.
     */
    @Override
    public final void e(int fromPosition, int toPosition) {
        ForwardingTarget t = wrapperRef.get();
        if (t != null && adapterRef.get() != null) {
            ((ForwardingAdapter) t).onItemRangeMoved(fromPosition, toPosition);
        }

    }
}
