package recycler;

import androidx.recyclerview.widget.RecyclerView;

/** The list's state as item decorations read it. */
public final class ListState {
    private final RecyclerView.State state;

    public ListState(RecyclerView.State state) {
        this.state = state;
    }

    public int getItemCount() {
        return state.getItemCount();
    }
}
