/*
 * Recycler view holder whose item view is the MelodicLayoutBinding root cast to MaterialCardView;
 * it keeps that binding and a ClickCallback for the code that binds or clicks the card.
 */
package app.library.stats;

import com.google.android.material.card.MaterialCardView;

import app.ui.bindings.MelodicLayoutBinding;

import callback.ClickCallback;

import androidx.recyclerview.widget.RecyclerView;

public final class MaterialCardViewHolder extends RecyclerView.ViewHolder {
    public final MelodicLayoutBinding binding;
    public final ClickCallback clickListener;

    public MaterialCardViewHolder(MelodicLayoutBinding binding, ClickCallback clickListener) {
        super((MaterialCardView) binding.root);
        this.binding = binding;
        this.clickListener = clickListener;
    }
}
