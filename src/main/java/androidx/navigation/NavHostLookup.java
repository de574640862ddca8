package androidx.navigation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;

/** Finds an activity's navigation host and its controller. */
public final class NavHostLookup {
    private NavHostLookup() {
    }

    /** The controller of the activity's navigation host. */
    public static NavController findNavController(FragmentActivity activity) {
        NavHostFragment host = host(activity);
        if (host == null) throw new IllegalStateException(activity + " has no navigation host");
        return host.getNavController();
    }

    /** The activity's top-level navigation host fragment, or null. */
    public static NavHostFragment host(FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof NavHostFragment) return (NavHostFragment) fragment;
        }
        return null;
    }
}
