package app.util;

import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

/** An animator listener that ignores every event. */
public class NoOpAnimatorListener extends ViewPropertyAnimatorListenerAdapter {
}
