package recycler;

import android.view.View;

import y1.j1_2;

/** The list item holder under its recycler name; all its members come from y1.j1_2. */
public abstract class ItemHolder extends j1_2 {

    public ItemHolder(View itemView) {
        super(itemView);
    }
}
