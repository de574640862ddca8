/*
 * Click listener for the home screen's "see all" buttons. A click first notifies the enclosing
 * HomeFragment and then navigates to detailListFragment with a bundle whose "type" is chosen by
 * kind.
 */
package app.library.stats;

import androidx.core.os.BundleKt;
import android.view.View;

import com.obdafen.app.R;
import com.obdafen.app.activities.MainActivity;
import com.obdafen.app.fragments.home.HomeFragment;

import kotlin.Pair;

public final class HomeSeeAllClickListener implements View.OnClickListener {
    public final int kind;
    public final AbsHomeFragment target;

    public HomeSeeAllClickListener(AbsHomeFragment homeFragment, int kind) {
        this.kind = kind;
        this.target = homeFragment;
    }

    // Each "see all" section opens the detail list with its own "type" value.
    @Override
    public final void onClick(View v) {
        // Kind 0 gives type 3, 1 gives 1, 2 gives 2, 3 gives 0, and any other kind gives 4; for
        // example, kind 3 navigates with type 0.
        switch (this.kind) {
            case 0:
                // Calling getClass on v throws NullPointerException for a null view, before any
                // fragment lookup or navigation.
                v.getClass();
                ((HomeFragment) com.bumptech.glide.UiUtils.findFragment(v)).onSeeAllClicked();
                // Navigation uses the activity held by target, cast to MainActivity, rather than
                // the view's fragment. The fragment found from v has to be a HomeFragment, or the
                // cast on the previous line throws.
                androidx.navigation.NavHostLookup.findNavController((MainActivity) this.target.activity).navigate(R.id.detailListFragment, BundleKt.bundleOf(new Pair("type", 3)), null, null);
                return;

            case 1:
                v.getClass();
                ((HomeFragment) com.bumptech.glide.UiUtils.findFragment(v)).onSeeAllClicked();
                androidx.navigation.NavHostLookup.findNavController((MainActivity) this.target.activity).navigate(R.id.detailListFragment, BundleKt.bundleOf(new Pair("type", 1)), null, null);
                return;

            case 2:
                v.getClass();
                ((HomeFragment) com.bumptech.glide.UiUtils.findFragment(v)).onSeeAllClicked();
                androidx.navigation.NavHostLookup.findNavController((MainActivity) this.target.activity).navigate(R.id.detailListFragment, BundleKt.bundleOf(new Pair("type", 2)), null, null);
                return;

            case 3:
                v.getClass();
                ((HomeFragment) com.bumptech.glide.UiUtils.findFragment(v)).onSeeAllClicked();
                androidx.navigation.NavHostLookup.findNavController((MainActivity) this.target.activity).navigate(R.id.detailListFragment, BundleKt.bundleOf(new Pair("type", 0)), null, null);
                return;

            default:
                v.getClass();
                ((HomeFragment) com.bumptech.glide.UiUtils.findFragment(v)).onSeeAllClicked();
                androidx.navigation.NavHostLookup.findNavController((MainActivity) this.target.activity).navigate(R.id.detailListFragment, BundleKt.bundleOf(new Pair("type", 4)), null, null);
                return;
        }
    }
}
