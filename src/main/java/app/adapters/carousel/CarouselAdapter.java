/*
 * Card adapter for carousels: it makes CarouselViewHolders and passes no home fragment, so
 * fragment is null.
 */
package app.adapters.carousel;

import android.view.ViewGroup;

import com.obdafen.app.activities.MainActivity;

import java.util.List;

import app.adapters.card.CardAdapter;
import androidx.recyclerview.widget.RecyclerView;

/** Home cards shown as a carousel. */
public class CarouselAdapter extends CardAdapter {
    public CarouselAdapter(MainActivity activity, List list, int layoutRes) {
        super(activity, list, layoutRes, null);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CarouselViewHolder(inflate(parent));
    }

    /**
     * An overload only; the base onBindViewHolder calls bindItem with a CardViewHolder, so binding
     * goes straight to CardAdapter's version.
     */
    public void bindItem(CarouselViewHolder holder, int position) {
        super.bindItem(holder, position);
    }
}
