/*
 * Row holder for the create-actions header: it keeps the options binding, whose root is the item
 * view, and the adapter that the click listeners take their callbacks from.
 */
package app.playlist.adapter;

import android.widget.LinearLayout;

import bindings.OptionsBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class ActionsViewHolder extends RecyclerView.ViewHolder {

    public final CreateActionsAdapter adapter;
    public final OptionsBinding binding;

    public ActionsViewHolder(CreateActionsAdapter adapter, OptionsBinding binding) {
        super((LinearLayout) binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }
}
