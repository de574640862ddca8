package app.playlist.adapter;

import android.widget.LinearLayout;

import bindings.OptionsBinding;

import y1.j1_2;

/**
 * Keeps the adapter so that listeners created during binding can reach its creation callbacks.
 */
public final class ActionsViewHolder extends j1_2 {

    public final CreateActionsAdapter adapter;
    public final OptionsBinding binding;

    public ActionsViewHolder(CreateActionsAdapter adapter, OptionsBinding binding) {
        super((LinearLayout) binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }
}
