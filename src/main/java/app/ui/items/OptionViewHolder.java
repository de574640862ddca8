/*
 * Keeps an option row's binding and passes its root as the holder's item view. The root must be a
 * MaterialCardView, or the cast fails when the holder is created.
 */
package app.ui.items;

import com.google.android.material.card.MaterialCardView;

import app.ui.bindings.MelodicOptionsBinding;

import recycler.ItemHolder;

public final class OptionViewHolder extends ItemHolder {
    public final MelodicOptionsBinding binding;

    public OptionViewHolder(MelodicOptionsBinding optionsBinding) {
        super((MaterialCardView) optionsBinding.root);
        this.binding = optionsBinding;
    }
}
