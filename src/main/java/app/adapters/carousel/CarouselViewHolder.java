package app.adapters.carousel;

import android.view.View;

import app.adapters.card.CardViewHolder;

/** A card of a home carousel. */
public class CarouselViewHolder extends CardViewHolder {
    public CarouselViewHolder(View view) {
        super(view);
    }
}
