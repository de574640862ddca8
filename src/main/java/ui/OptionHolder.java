/*
 * List item holder that pairs a ChipBinding, whose root LinearLayout is the item view, with the
 * PermissionActivity it belongs to.
 */
package ui;

import android.widget.LinearLayout;

import app.ui.bindings.ChipBinding;

import com.obdafen.app.activities.PermissionActivity;

import recycler.ItemHolder;

public final class OptionHolder extends ItemHolder {
	public final PermissionActivity activity;
	public final ChipBinding binding;

	public OptionHolder(PermissionActivity permissionActivity, ChipBinding chipBinding) {
		super((LinearLayout) chipBinding.root);
		this.activity = permissionActivity;
		this.binding = chipBinding;
	}
}
