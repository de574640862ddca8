package menus;

import android.content.Context;
import android.view.View;

import androidx.appcompat.view.menu.MenuPopupHelper;

/** Shows a popup menu at its anchor view (appcompat's MenuPopupHelper). */
public class MenuPopupController extends MenuPopupHelper {
    public final View anchorView;

    public MenuPopupController(Context context, MenuModel menu, View anchorView) {
        super(context, menu, anchorView);
        this.anchorView = anchorView;
    }

    /** Shows the popup, at the offsets when useOffsets is set (showTitle is the helper's own choice). */
    public void showPopup(int xOffset, int yOffset, boolean useOffsets, boolean showTitle) {
        if (useOffsets) show(xOffset, yOffset); else show();
    }
}
