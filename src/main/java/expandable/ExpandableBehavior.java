package expandable;

import android.view.View;

/**
 * Material's ExpandableBehavior with the state it last applied (a: 1 expanded, 2 collapsed) and its
 * state change step a(...) open to the pre-draw step copied from its onLayoutChild.
 */
public abstract class ExpandableBehavior extends com.google.android.material.transformation.ExpandableBehavior {
    public int a;

    public final boolean a(View dependency, View child, boolean expanded, boolean animated) {
        this.a = expanded ? 1 : 2;
        return onExpandedStateChange(dependency, child, expanded, animated);
    }
}
