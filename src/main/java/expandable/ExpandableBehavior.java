package expandable;

import android.view.View;

/**
 * Material's ExpandableBehavior with the state it last applied (currentState: 1 expanded,
 * 2 collapsed) and its state change step applyExpandedState(...) open to the pre-draw step copied
 * from its onLayoutChild.
 */
public abstract class ExpandableBehavior extends com.google.android.material.transformation.ExpandableBehavior {
    public int currentState;

    public final boolean applyExpandedState(View dependency, View child, boolean expanded, boolean animated) {
        this.currentState = expanded ? 1 : 2;
        return onExpandedStateChange(dependency, child, expanded, animated);
    }
}
