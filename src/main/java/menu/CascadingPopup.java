package menu;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/** A popup of nested menus: the menus shown, outermost first, and the handler of its delayed submenus. */
public class CascadingPopup {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final List<MenuInfo> shownMenus = new ArrayList<>();
}
