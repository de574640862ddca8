package menu;

import android.content.Context;
import android.view.MenuItem;

import java.util.ArrayList;

/** A menu to inflate a menu resource into; items are its items in the order they were added. */
public class InflatableMenu extends MenuBuilder {
    public final ArrayList<MenuItem> items = new ArrayList<>();

    public InflatableMenu(Context context) {
        super(context);
    }

    @Override
    protected MenuItem addInternal(int group, int id, int categoryOrder, CharSequence title) {
        MenuItem item = super.addInternal(group, id, categoryOrder, title);
        items.add(item);
        return item;
    }
}
