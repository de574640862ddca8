package androidx.fragment.app;

import android.view.ActionMode;

import androidx.activity.OnBackPressedCallback;
import androidx.viewpager2.widget.ViewPager2;

import com.obdafen.app.activities.PermissionActivity;

import app.ui.adapter2.MelodicSelectionCallback;

/**
 * Back handler whose work is chosen by the kind. 3: onboarding steps back a page, and from the
 * first page lets back leave. 7: back ends the list's selection mode.
 */
public class AppBackCallback extends OnBackPressedCallback {
    public final int kind;
    public final Object target;

    public AppBackCallback(int kind, Object target, boolean enabled) {
        super(enabled);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void handleOnBackPressed() {
        if (kind == 3) {
            PermissionActivity activity = (PermissionActivity) target;
            ViewPager2 pager = activity.getBinding().pager;
            int page = pager.getCurrentItem();
            if (page > 0) {
                pager.setCurrentItem(page - 1);
            } else {
                setEnabled(false);
                activity.getOnBackPressedDispatcher().onBackPressed();
            }
        } else if (kind == 7) {
            ActionMode mode = ((MelodicSelectionCallback) target).actionMode;
            if (mode != null) mode.finish();
        }
    }
}
