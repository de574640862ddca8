/*
 * List adapter for the home screen that inflates item_home_melodic_card. CardListAdapter binds
 * each item, and then the primary and secondary texts are restyled through the home fragment.
 */
package app.library.stats;

import android.widget.TextView;

import com.obdafen.app.R;
import com.obdafen.app.activities.MainActivity;

import java.util.List;

import app.adapters.cardlist.CardListAdapter;
import app.adapters.cardlist.CardListViewHolder;

import androidx.recyclerview.widget.RecyclerView;

public final class HomeMelodicCardListAdapter extends CardListAdapter {
    public final AbsHomeFragment fragment;

    public HomeMelodicCardListAdapter(AbsHomeFragment homeFragment, List list) {
        super((MainActivity) homeFragment.activity, list, R.layout.item_home_melodic_card, homeFragment, null);
        this.fragment = homeFragment;
    }

    @Override
    public void bindItem(CardListViewHolder holder, int position) {
        super.bindItem(holder, position);
        AbsHomeFragment.styleCardTexts(this.fragment, (TextView) holder.primaryText, (TextView) holder.secondaryText);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder itemHolder, int i) {
        // Every holder is cast to CardListViewHolder, so the adapter has to create only that type,
        // or binding throws ClassCastException.
        bindItem((CardListViewHolder) itemHolder, i);
    }
}
