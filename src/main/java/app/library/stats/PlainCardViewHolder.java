package app.library.stats;

import app.ui.bindings.LibraryStatCardBinding;

import ua.l_2;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps a stat card binding and its l_2 callback. binding.root is used without a cast.
 */
public final class PlainCardViewHolder extends RecyclerView.ViewHolder {
    public final LibraryStatCardBinding binding;
    public final l_2 clickListener;

    public PlainCardViewHolder(LibraryStatCardBinding binding, l_2 clickListener) {
        super(binding.root);
        this.binding = binding;
        this.clickListener = clickListener;
    }
}
