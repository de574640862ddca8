package coordinator;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/** CoordinatorLayout's child layout params with the child's inset behavior (null: none). */
public class BehaviorLayoutParams extends CoordinatorLayout.LayoutParams {
    public LayoutBehavior behavior;

    public BehaviorLayoutParams(int width, int height) {
        super(width, height);
    }
}
