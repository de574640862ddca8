package animation;

import androidx.recyclerview.widget.DefaultItemAnimator;

/** The queue list's item animator: moves, adds and removes animate; changes redraw in place. */
public class QueueItemAnimator extends DefaultItemAnimator {
    public QueueItemAnimator() {
        setSupportsChangeAnimations(false);
    }
}
