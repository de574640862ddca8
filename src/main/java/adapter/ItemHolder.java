package adapter;

import android.view.View;

/** The list item holder under its adapter name; a recycler.ItemHolder, hence a RecyclerView.ViewHolder. */
public abstract class ItemHolder extends recycler.ItemHolder {

    public ItemHolder(View itemView) {
        super(itemView);
    }
}
