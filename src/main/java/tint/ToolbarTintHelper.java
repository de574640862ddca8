package tint;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

/** Colours a toolbar's content: its title, subtitle, navigation and overflow icons and menu icons. */
public final class ToolbarTintHelper {
    private ToolbarTintHelper() {
    }

    public static void colorizeToolbar(Toolbar toolbar, int color, Activity activity) {
        toolbar.setTitleTextColor(color);
        toolbar.setSubtitleTextColor(color);
        toolbar.setNavigationIcon(tinted(toolbar.getNavigationIcon(), color));
        toolbar.setOverflowIcon(tinted(toolbar.getOverflowIcon(), color));
        Menu menu = toolbar.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            item.setIcon(tinted(item.getIcon(), color));
        }
    }

    // A tinted copy, so drawables shared with other views keep their colour; null stays null.
    private static Drawable tinted(Drawable drawable, int color) {
        if (drawable == null) {
            return null;
        }
        Drawable copy = drawable.mutate();
        copy.setTint(color);
        return copy;
    }
}
