package app.library.stats;

import app.ui.bindings.LibraryStatCardBinding;

import callback.ClickCallback;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps a stat card binding and its ClickCallback. binding.root is used without a cast.
 */
public final class PlainCardViewHolder extends RecyclerView.ViewHolder {
    public final LibraryStatCardBinding binding;
    public final ClickCallback clickListener;

    public PlainCardViewHolder(LibraryStatCardBinding binding, ClickCallback clickListener) {
        super(binding.root);
        this.binding = binding;
        this.clickListener = clickListener;
    }
}
