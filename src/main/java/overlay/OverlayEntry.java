package overlay;

import android.view.View;

/** A view laid over a screen for a while; TaskRunnable kind 21 takes it away. */
public final class OverlayEntry {
    public final View view;

    public OverlayEntry(View view) {
        this.view = view;
    }
}
