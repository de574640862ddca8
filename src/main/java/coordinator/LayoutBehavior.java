package coordinator;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.WindowInsetsCompat;

/** A CoordinatorLayout child's behavior as it takes window insets; returns the insets left over. */
public interface LayoutBehavior {
    WindowInsetsCompat onApplyWindowInsets(CoordinatorLayout parent, View child, WindowInsetsCompat insets);
}
