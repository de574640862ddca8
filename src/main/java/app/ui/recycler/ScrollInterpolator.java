package app.ui.recycler;

import android.view.animation.Interpolator;

/** Reshapes the drag progress (0 to 1) before it becomes a translation. */
public interface ScrollInterpolator extends Interpolator {
}
