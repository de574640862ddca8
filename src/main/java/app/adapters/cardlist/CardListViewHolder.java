package app.adapters.cardlist;

import android.view.View;

import app.adapters.card.CardViewHolder;

/** A card of a home card list. */
public class CardListViewHolder extends CardViewHolder {
    public CardListViewHolder(View view) {
        super(view);
    }
}
