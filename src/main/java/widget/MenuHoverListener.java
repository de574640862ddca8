package widget;

import android.view.MenuItem;

import menu.MenuBuilder;
import menu.MenuItemImpl;

/** Hover callbacks of a cascading menu's items (appcompat's MenuItemHoverListener role). */
public interface MenuHoverListener {
    void onItemHoverEnter(MenuBuilder menu, MenuItemImpl item);

    void onItemHoverExit(MenuBuilder menu, MenuItem item);
}
