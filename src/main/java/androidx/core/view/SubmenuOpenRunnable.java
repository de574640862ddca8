/*
 * Runs posted work only when its kind is 2: it closes the menu held by nextInfo, if there is one,
 * and then opens the item's submenu through menu, provided the item is still enabled and has a
 * submenu.
 */
package androidx.core.view;

import app.util.MediaHelper;
import menu.MenuBuilder;
import menu.MenuInfo;
import menu.MenuItemImpl;

/** Runnables posted by the menus; kind 2 opens a hovered item's submenu after closing the next shown menu. */
public final class SubmenuOpenRunnable implements Runnable {
    private final MediaHelper hoverListener;
    private final MenuInfo nextInfo;
    private final MenuItemImpl item;
    private final MenuBuilder menu;
    private final int kind;

    public SubmenuOpenRunnable(MediaHelper hoverListener, MenuInfo nextInfo, MenuItemImpl item, MenuBuilder menu, int kind) {
        this.hoverListener = hoverListener;
        this.nextInfo = nextInfo;
        this.item = item;
        this.menu = menu;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Any other kind makes the run do nothing.
        if (kind != 2) return;
        if (nextInfo != null) nextInfo.menu.close(false);
        // Enablement is checked at run time, not when posting, so an item disabled meanwhile is
        // skipped.
        if (item.isEnabled() && item.hasSubMenu()) {
            // The flag keeps this menu open while the submenu opens.
            menu.performItemAction(item, androidx.appcompat.view.menu.MenuBuilder.FLAG_KEEP_OPEN_ON_SUBMENU_OPENED);
        }
    }
}
