package widgets;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.PopupMenu;

import menus.MenuModel;
import menus.MenuPopupController;

/**
 * A popup menu at an anchor view (appcompat's PopupMenu with its parts open): the menu to fill, the
 * listener told of a picked item, and the helper that shows it. mContext and mPopup keep the
 * names that reflection looks up.
 */
public class AnchoredPopupMenu {
    private final Context mContext;
    public final MenuModel menu;
    public PopupMenu.OnMenuItemClickListener onMenuItemClick;
    public final MenuPopupController popupHelper;
    private final MenuPopupController mPopup;

    public AnchoredPopupMenu(Context context, View anchor, int gravity) {
        this.mContext = context;
        this.menu = new MenuModel(context);
        this.menu.setCallback(new MenuBuilder.Callback() {
            @Override
            public boolean onMenuItemSelected(@NonNull MenuBuilder builder, @NonNull MenuItem item) {
                return onMenuItemClick != null && onMenuItemClick.onMenuItemClick(item);
            }

            @Override
            public void onMenuModeChange(@NonNull MenuBuilder builder) {
                // A popup menu has no other mode to switch to, as in PopupMenu.
            }
        });
        this.popupHelper = this.mPopup = new MenuPopupController(context, this.menu, anchor);
        this.popupHelper.setGravity(gravity);
    }
}
