package drag;

import androidx.customview.widget.ViewDragHelper;

/** A sheet's drag helper: hands on to the real ViewDragHelper that settles the dragged view. */
public class DragHelper {
    public final ViewDragHelper helper;

    public DragHelper(ViewDragHelper helper) {
        this.helper = helper;
    }

    /** Moves the settling view one step; true while it has not arrived. */
    public boolean continueSettling() {
        return helper.continueSettling(true);
    }
}
