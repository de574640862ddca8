package menu;

/** An item of a MenuBuilder. */
public interface MenuItemImpl extends android.view.MenuItem {
}
