package elevation;

import android.content.Context;

import com.google.android.material.elevation.ElevationOverlayProvider;

/** Material's elevation overlay, with whether the theme turns it on. */
public class ElevationOverlay extends ElevationOverlayProvider {
    public boolean enabled;

    public ElevationOverlay(Context context) {
        super(context);
        enabled = isThemeElevationOverlayEnabled();
    }
}
