package corner;

import android.content.Context;

import elevation.ElevationOverlay;

/** The elevation overlay a ShapeDrawableState keeps under this name. */
public class CornerHelper extends ElevationOverlay {
    public CornerHelper(Context context) {
        super(context);
    }
}
