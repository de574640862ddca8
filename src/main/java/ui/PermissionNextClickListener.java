/*
 * Handles the onboarding pager buttons of PermissionActivity, with mode choosing the action. Mode
 * 0 jumps straight to page 2. Any other mode advances one page, and on the last page it finishes
 * onboarding once permissions are granted.
 */
package ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import databinding.ActivityPermissionBinding;

import com.obdafen.app.activities.MainActivity;
import com.obdafen.app.activities.PermissionActivity;

import checks.KotlinChecks;

import app.misc.AppPreferences;

public final class PermissionNextClickListener implements View.OnClickListener {
	public final int mode;
	public final PermissionActivity activity;

	public PermissionNextClickListener(PermissionActivity permissionActivity, int i) {
		mode = i;
		activity = permissionActivity;
	}

	@Override
	public final void onClick(View view) {
		int mode = this.mode;
		PermissionActivity permissionActivity = activity;
		switch (mode) {
			case 0:
				int i = PermissionActivity.PERMISSION_REQUEST;
				KotlinChecks.checkNotNullParameter("this$0", permissionActivity);
				ActivityPermissionBinding errorDetailsBinding = permissionActivity.binding;
				if (errorDetailsBinding != null) {
					errorDetailsBinding.pager.setCurrentItem(2, true);
					return;
				} else {
					// A binding that was never set raises an error instead of ignoring the click.
					KotlinChecks.throwUninitializedPropertyAccessException("binding");
					throw null;
				}
			default:
				int i2 = PermissionActivity.PERMISSION_REQUEST;
				KotlinChecks.checkNotNullParameter("this$0", permissionActivity);
				ActivityPermissionBinding errorDetailsBinding2 = permissionActivity.binding;
				if (errorDetailsBinding2 != null) {
					int currentItem = errorDetailsBinding2.pager.getCurrentItem();
					// Pages 0 to 2 advance by one with a smooth scroll. At page 3 or beyond, the
					// button completes onboarding instead.
					if (currentItem < 3) {
						ActivityPermissionBinding errorDetailsBinding3 = permissionActivity.binding;
						if (errorDetailsBinding3 != null) {
							errorDetailsBinding3.pager.setCurrentItem(currentItem + 1, true);
							return;
						} else {
							KotlinChecks.throwUninitializedPropertyAccessException("binding");
							throw null;
						}
					} else if (permissionActivity.hasPermissions()) {
						SharedPreferences sharedPreferences = AppPreferences.sharedPreferences;
						KotlinChecks.checkNotNullExpressionValue("sharedPreferences", sharedPreferences);
						SharedPreferences.Editor edit = sharedPreferences.edit();
						// Marks onboarding as done. apply() commits in the background, so the
						// value is in memory but may not yet be on disk when the next activity
						// starts.
						edit.putBoolean("has_completed_onboarding", true);
						edit.apply();
						// The flags NEW_TASK and CLEAR_TASK (268468224) start MainActivity as the
						// root of a fresh task, and finish() then closes this screen.
						permissionActivity.startActivity(new Intent(permissionActivity, MainActivity.class).addFlags(268468224));
						permissionActivity.finish();
						return;
					} else {
						return;
					}
				}
				KotlinChecks.throwUninitializedPropertyAccessException("binding");
				throw null;
		}
	}
}
