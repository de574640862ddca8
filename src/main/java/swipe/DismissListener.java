package swipe;

import com.google.android.material.behavior.SwipeDismissBehavior;

/** The listener a swipe-to-dismiss behaviour tells when its view was swiped away. */
public interface DismissListener extends SwipeDismissBehavior.OnDismissListener {
}
