package adapter;

import android.view.View;

/** The list item holder under its adapter name; a recycler.ItemHolder, hence a y1.j1_2. */
public abstract class ItemHolder extends recycler.ItemHolder {

    public ItemHolder(View itemView) {
        super(itemView);
    }
}
