package com.obdafen.app.fragments.base;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obdafen.app.R;

import app.ui.helpers.AdapterDataObserverDispatcher;

/**
 * A list screen: the subclass gives the adapter, this class shows it in the layout's recyclerView
 * and shows the layout's empty view (android:id/empty) while the list has no rows.
 */
public abstract class AbsRecyclerViewFragment extends AbsMainActivityFragment {
    public boolean isFirstLoad = true;
    public RecyclerView.Adapter<?> adapter;
    public RecyclerView recyclerView;

    protected AbsRecyclerViewFragment(int layout) {
        super(layout);
    }

    protected abstract RecyclerView.Adapter<?> createAdapter();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.recyclerView);
        adapter = createAdapter();
        adapter.registerAdapterDataObserver(new AdapterDataObserverDispatcher(2, this));
        recyclerView.setAdapter(adapter);
        checkIsEmpty();
    }

    /** The first rows arrived: they come in with the list's layout animation. */
    public void onFirstLoad() {
        recyclerView.scheduleLayoutAnimation();
    }

    public void checkIsEmpty() {
        View empty = getView() == null ? null : getView().findViewById(android.R.id.empty);
        if (empty != null) {
            empty.setVisibility(adapter == null || adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        }
    }
}
