/*
 * Recycler holder that uses the binding's root, a material card view, as its item view and keeps
 * the binding for access to the card's children.
 */
package app.ui.common;

import com.google.android.material.card.MaterialCardView;

import app.ui.bindings.MelodicOptionsBinding;
import recycler.ItemHolder;

public final class OptionCardViewHolder extends ItemHolder {

    public final MelodicOptionsBinding binding;

    public OptionCardViewHolder(final MelodicOptionsBinding binding) {
        super((MaterialCardView)binding.root);
        this.binding = binding;
    }
}
