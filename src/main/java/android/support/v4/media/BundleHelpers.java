package android.support.v4.media;

import android.os.Bundle;

import kotlin.Pair;

/** bundleOf under its own name; the same as b_2.i. */
public final class BundleHelpers {
    private BundleHelpers() {
    }

    @SafeVarargs
    public static Bundle bundleOf(Pair<String, ?>... pairs) {
        return b_2.i(pairs);
    }
}
