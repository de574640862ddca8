/*
 * List item holder that keeps a MelodicLayoutBinding whose root, a MaterialCardView, becomes the
 * holder's item view.
 */
package ui;

import com.google.android.material.card.MaterialCardView;

import app.ui.bindings.MelodicLayoutBinding;

import recycler.ItemHolder;

public final class CardViewHolder extends ItemHolder {
	public final MelodicLayoutBinding binding;

	public CardViewHolder(MelodicLayoutBinding melodicLayoutBinding) {
		super((MaterialCardView) melodicLayoutBinding.root);
		this.binding = melodicLayoutBinding;
	}
}
