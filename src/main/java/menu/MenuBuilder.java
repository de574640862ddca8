package menu;

import android.content.Context;

/** A menu model (appcompat's MenuBuilder). */
public class MenuBuilder extends androidx.appcompat.view.menu.MenuBuilder {
    public MenuBuilder(Context context) {
        super(context);
    }
}
