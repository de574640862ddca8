/*
 * Looks up the card's title and text views once, at creation, so binding reads fields instead of
 * searching the view tree.
 */
package app.adapters.card;

import android.view.View;
import android.widget.TextView;

import com.obdafen.app.R;

import recycler.ItemHolder;

/** A home card: its title (primaryText) and subtitle (secondaryText). */
public class CardViewHolder extends ItemHolder {
    public final TextView primaryText;
    public final TextView secondaryText;

    public CardViewHolder(View view) {
        super(view);
        primaryText = view.findViewById(R.id.title);
        secondaryText = view.findViewById(R.id.text);
    }
}
