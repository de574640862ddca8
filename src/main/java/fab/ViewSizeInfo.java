package fab;

import android.view.View;

/** A view and the width recorded for it (an extended FAB's collapsed or extended size). */
public class ViewSizeInfo {
    public final View view;
    public final int width;

    public ViewSizeInfo(View view, int width) {
        this.view = view;
        this.width = width;
    }
}
