package endicon;

import android.view.View;

/** A text field's clear-text end icon (Material's ClearTextEndIconDelegate): shown or hidden with a fade. */
public class ClearIconDelegate {
    public final View iconView;

    public ClearIconDelegate(View iconView) {
        this.iconView = iconView;
    }

    public void animateIcon(boolean show) {
        iconView.animate().alpha(show ? 1f : 0f).setDuration(100L)
                .withStartAction(() -> { if (show) iconView.setVisibility(View.VISIBLE); })
                .withEndAction(() -> { if (!show) iconView.setVisibility(View.GONE); })
                .start();
    }
}
