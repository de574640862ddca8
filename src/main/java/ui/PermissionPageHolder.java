/*
 * List item holder for a permission page that keeps its PermissionActivity and
 * MelodicScreenBinding. The binding's appBarLayout view, cast to LinearLayout, serves as the item
 * view rather than its root.
 */
package ui;

import android.widget.LinearLayout;

import app.ui.bindings.MelodicScreenBinding;

import com.obdafen.app.activities.PermissionActivity;

import recycler.ItemHolder;

public final class PermissionPageHolder extends ItemHolder {
	public final PermissionActivity activity;
	public final MelodicScreenBinding binding;

	public PermissionPageHolder(PermissionActivity permissionActivity, MelodicScreenBinding melodicScreenBinding) {
		super((LinearLayout) melodicScreenBinding.appBarLayout);
		this.activity = permissionActivity;
		this.binding = melodicScreenBinding;
	}
}
