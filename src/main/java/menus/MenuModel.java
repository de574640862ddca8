package menus;

import android.content.Context;

/** The menu of a popup menu. */
public class MenuModel extends menu.MenuBuilder {
    public MenuModel(Context context) {
        super(context);
    }
}
