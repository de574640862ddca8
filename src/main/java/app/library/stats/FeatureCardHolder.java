/*
 * Item holder built on the binding's root, cast to MaterialCardView, keeping the binding so
 * callers can reach its views.
 */
package app.library.stats;

import com.google.android.material.card.MaterialCardView;

import app.ui.bindings.MelodicPlaylistNameBinding;

import recycler.ItemHolder;

public final class FeatureCardHolder extends ItemHolder {
    public final MelodicPlaylistNameBinding binding;

    public FeatureCardHolder(MelodicPlaylistNameBinding binding) {
        super((MaterialCardView) binding.root);
        this.binding = binding;
    }
}
