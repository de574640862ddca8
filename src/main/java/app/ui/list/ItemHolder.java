package app.ui.list;

import android.view.View;

/** The list item holder under its app.ui.list name; a recycler.ItemHolder, hence a RecyclerView.ViewHolder. */
public abstract class ItemHolder extends recycler.ItemHolder {

    public ItemHolder(View itemView) {
        super(itemView);
    }
}
