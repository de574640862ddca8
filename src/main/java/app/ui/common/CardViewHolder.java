/*
 * Recycler holder whose item view is the binding's root card; it keeps the binding so callers can
 * reach the card's child views.
 */
package app.ui.common;

import com.google.android.material.card.MaterialCardView;

import app.ui.bindings.MelodicOptionsBinding;
import recycler.ItemHolder;

public final class CardViewHolder extends ItemHolder {

    public final MelodicOptionsBinding binding;

    public CardViewHolder(final MelodicOptionsBinding binding) {
        super((MaterialCardView)binding.root);
        this.binding = binding;
    }
}
