package recycler;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.helpers.AdapterDataObserverDispatcher;

/**
 * One adapter inside an AdapterController's list (ConcatAdapter's NestedAdapterWrapper): its item
 * count as last known; its changes reach the host through AdapterDataObserverDispatcher kind 7.
 */
public class WrappedAdapter {
    public final RecyclerView.Adapter<?> adapter;
    public final AdapterController controller;
    public int cachedItemCount;

    public WrappedAdapter(RecyclerView.Adapter<?> adapter, AdapterController controller) {
        this.adapter = adapter;
        this.controller = controller;
        this.cachedItemCount = adapter.getItemCount();
        adapter.registerAdapterDataObserver(new AdapterDataObserverDispatcher(7, this));
    }
}
