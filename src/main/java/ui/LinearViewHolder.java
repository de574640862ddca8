/*
 * List item holder that keeps an ErrorDetailsBinding whose root LinearLayout becomes the item
 * view.
 */
package ui;

import android.widget.LinearLayout;

import app.ui.bindings.ErrorDetailsBinding;

import recycler.ItemHolder;

public final class LinearViewHolder extends ItemHolder {
	public final ErrorDetailsBinding binding;

	public LinearViewHolder(ErrorDetailsBinding errorDetailsBinding) {
		super((LinearLayout) errorDetailsBinding.root);
		this.binding = errorDetailsBinding;
	}
}
