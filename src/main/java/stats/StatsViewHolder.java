package stats;

import app.ui.bindings.MelodicLayoutBinding;
import recycler.ItemHolder;

/** A card of a stats list: its card (confirmButton), title (titleView) and text (messageView). */
public class StatsViewHolder extends ItemHolder {
    public final MelodicLayoutBinding binding;

    public StatsViewHolder(MelodicLayoutBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
