package recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** The list item holder under its recycler name; all its members come from RecyclerView.ViewHolder. */
public abstract class ItemHolder extends RecyclerView.ViewHolder {

    public ItemHolder(View itemView) {
        super(itemView);
    }
}
