/*
 * Keeps a header row's binding and passes the binding's root view to the base class as the
 * holder's item view.
 */
package app.ui.items;

import app.ui.bindings.HeaderBinding;

import recycler.ItemHolder;

public final class HeaderViewHolder extends ItemHolder {
    public final HeaderBinding binding;

    public HeaderViewHolder(HeaderBinding headerBinding) {
        super(headerBinding.root);
        this.binding = headerBinding;
    }
}
