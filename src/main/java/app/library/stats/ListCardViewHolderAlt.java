/*
 * Recycler view holder matching ListCardViewHolder: its item view is binding.cardRoot cast to
 * MaterialCardView, and it keeps the ErrorDetailsBinding and its ClickCallback side by side.
 */
package app.library.stats;

import com.google.android.material.card.MaterialCardView;

import app.ui.bindings.ErrorDetailsBinding;

import callback.ClickCallback;

import androidx.recyclerview.widget.RecyclerView;

public final class ListCardViewHolderAlt extends RecyclerView.ViewHolder {
    public final ErrorDetailsBinding binding;
    public final ClickCallback clickListener;

    public ListCardViewHolderAlt(ErrorDetailsBinding binding, ClickCallback clickListener) {
        super((MaterialCardView) binding.cardRoot);
        this.binding = binding;
        this.clickListener = clickListener;
    }
}
