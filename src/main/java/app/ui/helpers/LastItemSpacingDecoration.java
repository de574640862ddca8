/*
 * Adds bottomSpacing pixels below the last item of a list and leaves every other item's offsets as
 * they were.
 */
package app.ui.helpers;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import checks.KotlinChecks;
import recycler.ItemHolder;
import recycler.ListItemDecoration;
import recycler.ListState;

public final class LastItemSpacingDecoration extends ListItemDecoration {
    public int bottomSpacing;

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, ListState listState) {
        KotlinChecks.checkParameter("outRect", rect);
        KotlinChecks.checkParameter("view", view);
        KotlinChecks.checkParameter("state", listState);
        RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
        // A view without a holder gets -1 and no spacing; with 5 items, only position 4 matches
        // itemCount - 1.
        int position = holder != null ? holder.getPosition() : -1;
        if (position != -1 && position == listState.getItemCount() - 1) {
            rect.bottom = this.bottomSpacing;
        }
    }
}
