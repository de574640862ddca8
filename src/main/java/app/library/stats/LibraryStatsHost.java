package app.library.stats;

import androidx.recyclerview.widget.RecyclerView;

import com.obdafen.app.util.LibraryStatsGrid;

import java.util.Collections;
import java.util.List;

/** The stats grid's adapter state that the span lookup reads: its items and the grid mode. */
public abstract class LibraryStatsHost extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List items = Collections.emptyList();
    public LibraryStatsGrid.Mode mode = LibraryStatsGrid.Mode.Compact;

    /** Takes the grid mode; a change redraws the cards, whose spans follow it. */
    public void consume(LibraryStatsGrid.Mode mode) {
        if (this.mode == mode) return;
        this.mode = mode;
        notifyDataSetChanged();
    }

    /** Shows the given cards. */
    public void submitList(List items) {
        this.items = items;
        notifyDataSetChanged();
    }
}
