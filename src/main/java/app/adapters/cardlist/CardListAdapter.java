/*
 * Same cards as CardAdapter, but inflated into CardListViewHolder; the extra tag is only stored
 * here.
 */
package app.adapters.cardlist;

import android.view.ViewGroup;

import com.obdafen.app.activities.MainActivity;

import java.util.List;

import app.adapters.card.CardAdapter;
import app.library.stats.AbsHomeFragment;
import androidx.recyclerview.widget.RecyclerView;

/** Home cards shown as a list; extra is the list's tag (null for none). */
public class CardListAdapter extends CardAdapter {
    public final Object extra;

    public CardListAdapter(MainActivity activity, List list, int layoutRes, AbsHomeFragment fragment, Object extra) {
        super(activity, list, layoutRes, fragment);
        this.extra = extra;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CardListViewHolder(inflate(parent));
    }

    /**
     * An overload, not an override: onBindViewHolder passes a CardViewHolder, so binding always
     * reaches CardAdapter.bindItem, and this method just delegates to it.
     */
    public void bindItem(CardListViewHolder holder, int position) {
        super.bindItem(holder, position);
    }
}
