package actionbar;

import android.view.View;

/** A window's action bar and the container view it sits in (appcompat's WindowDecorActionBar). */
public class DecorActionBar {
    public final View containerView;

    public DecorActionBar(View containerView) {
        this.containerView = containerView;
    }
}
