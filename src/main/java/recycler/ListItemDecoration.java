package recycler;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** An item decoration whose offsets are computed from the list's {@link ListState}. */
public abstract class ListItemDecoration extends RecyclerView.ItemDecoration {
    public abstract void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, ListState listState);

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        getItemOffsets(rect, view, recyclerView, new ListState(state));
    }
}
