/*
 * Wraps one RecyclerView adapter in a public final field set once at construction.
 */
package app.adapter.forwarding;

import androidx.recyclerview.widget.RecyclerView;

public final class AdapterHolder {
    public final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

    public AdapterHolder(RecyclerView.Adapter<RecyclerView.ViewHolder> adapter) {
        this.adapter = adapter;
    }
}
