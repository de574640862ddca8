/*
 * Carousel adapter for the home screen that inflates item_home_melodic_card. CarouselAdapter binds
 * each item, and then the primary and secondary texts are restyled through the home fragment.
 */
package app.library.stats;

import android.widget.TextView;

import com.obdafen.app.R;
import com.obdafen.app.activities.MainActivity;

import java.util.List;

import app.adapters.carousel.CarouselAdapter;
import app.adapters.carousel.CarouselViewHolder;

import androidx.recyclerview.widget.RecyclerView;

public final class HomeMelodicCardCarouselAdapter extends CarouselAdapter {
    public final AbsHomeFragment fragment;

    public HomeMelodicCardCarouselAdapter(AbsHomeFragment homeFragment, List list) {
        // The fragment is not passed to the superclass here; it is kept only for styling in
        // bindItem.
        super((MainActivity) homeFragment.activity, list, R.layout.item_home_melodic_card);
        this.fragment = homeFragment;
    }

    @Override
    public void bindItem(CarouselViewHolder holder, int position) {
        super.bindItem(holder, position);
        AbsHomeFragment.styleCardTexts(this.fragment, (TextView) holder.primaryText, (TextView) holder.secondaryText);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder itemHolder, int i) {
        // A holder that is not a CarouselViewHolder throws ClassCastException on this cast.
        bindItem((CarouselViewHolder) itemHolder, i);
    }
}
