package app.adapter.forwarding;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

import y1.j1_2;
import y1.k0_2;

/**
 * Adapter that delegates to a wrapped adapter and receives its change events.
 */
public abstract class ForwardingAdapter extends k0_2 implements RecycleListener, ForwardingTarget {
    public WeakObserver observer;
    public k0_2 wrapped;
    public static final List emptyPayloads;

    /**
     * The observer is built from this wrapper and the adapter before it is handed to wrapped.F.
     * The adapter must be non-null because it is dereferenced right away.
     */
    public ForwardingAdapter(k0_2 adapter) {
        wrapped = adapter;
        observer = new WeakObserver(this, adapter);
        wrapped.F(observer);
        G(wrapped.g);
    }

    public final boolean hasWrapped() {
        return (wrapped != null);
    }

    /**
     * A nested ForwardingAdapter gets the position along with the holder, while a plain adapter
     * gets only the holder through B. With nothing wrapped, the result is false.
     */
    public final boolean handleFailedToRecycle(j1_2 holder, int position) {
        boolean failed = false;

        if (hasWrapped()) {
            if (wrapped instanceof RecycleListener) {
                failed = ((ForwardingAdapter) wrapped).handleFailedToRecycle(holder, position);
            } else {
                failed = wrapped.B(holder);
            }
        }

        return failed;
    }

    public void notifyRangeChangedPayload(int positionStart, int itemCount, Object payload) {
        f.d(positionStart, itemCount, payload);
    }

    /**
     * Dispatch follows the same split as handleFailedToRecycle, so position information reaches
     * every level of nested wrappers.
     */
    public final void dispatchAttached(j1_2 holder, int position) {
        if (hasWrapped()) {
            if (wrapped instanceof RecycleListener) {
                ((ForwardingAdapter) wrapped).dispatchAttached(holder, position);
            } else {
                wrapped.C(holder);
            }
        }
    }

    public final void dispatchDetached(j1_2 holder, int position) {
        if (hasWrapped()) {
            if (wrapped instanceof RecycleListener) {
                ((ForwardingAdapter) wrapped).dispatchDetached(holder, position);
            } else {
                wrapped.D(holder);
            }
        }
    }

    /**
     * Not final, so subclasses can intercept recycling. Without a wrapped adapter this does
     * nothing.
     */
    @Override
    public void recycleItem(j1_2 holder, int position) {
        if (hasWrapped()) {
            if (wrapped instanceof RecycleListener) {
                ((RecycleListener) wrapped).recycleItem(holder, position);
            } else {
                wrapped.E(holder);
            }
        }
    }

    @Override
    public final void A(RecyclerView recyclerView) {
        if (hasWrapped()) {
            wrapped.A(recyclerView);
        }
    }

    /**
     * B, C, D and E all pass holder.k as the position into the position-aware helpers.
     */
    @Override
    public final boolean B(j1_2 holder) {
        return handleFailedToRecycle(holder, holder.k);
    }

    @Override
    public final void C(j1_2 holder) {
        dispatchAttached(holder, holder.k);
    }

    @Override
    public final void D(j1_2 holder) {
        dispatchDetached(holder, holder.k);
    }

    @Override
    public final void E(j1_2 holder) {
        recycleItem(holder, holder.k);
    }

    /**
     * With no wrapped adapter the count is 0, so nothing is ever bound.
     */
    @Override
    public final int n() {
        return (hasWrapped()) ? wrapped.n() : 0;
    }

    @Override
    public long o(int position) {
        return wrapped.o(position);
    }

    @Override
    public int p(int position) {
        return wrapped.p(position);
    }

    @Override
    public final void w(RecyclerView recyclerView) {
        if (hasWrapped()) {
            wrapped.w(recyclerView);
        }
    }

    /**
     * Routes the payload-less call into y with a shared empty list, so subclasses only need to
     * override y.
     */
    @Override
    public final void x(j1_2 holder, int position) {
        y(holder, position, emptyPayloads);
    }

    @Override
    public void y(j1_2 holder, int position, List payloads) {
        if (hasWrapped()) {
            wrapped.y(holder, position, payloads);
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
