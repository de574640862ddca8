/*
 * Holds the options card binding for a recycler item; the binding's root must be a
 * MaterialCardView, because the constructor casts it before passing it up.
 */
package preferences;

import com.google.android.material.card.MaterialCardView;

import app.ui.bindings.MelodicOptionsBinding;

import recycler.ItemHolder;

public final class CardViewHolder extends ItemHolder {
    public final MelodicOptionsBinding binding;

    public CardViewHolder(MelodicOptionsBinding melodicOptionsBinding) {
        super((MaterialCardView) melodicOptionsBinding.root);
        this.binding = melodicOptionsBinding;
    }
}
