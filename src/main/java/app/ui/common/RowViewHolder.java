/*
 * Keeps the inflated header binding for one sheet row and gives its root to the base holder.
 */
package app.ui.common;

import app.ui.bindings.HeaderBinding;

import recycler.ItemHolder;

public final class RowViewHolder extends ItemHolder {
    public final HeaderBinding binding;

    public RowViewHolder(HeaderBinding headerBinding) {
        super(headerBinding.root);
        this.binding = headerBinding;
    }
}
