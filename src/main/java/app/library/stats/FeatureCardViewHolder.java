package app.library.stats;

import com.google.android.material.card.MaterialCardView;

import app.ui.bindings.MelodicPlaylistNameBinding;

import callback.ClickCallback;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Item view is binding.root cast to MaterialCardView. The ClickCallback is kept beside the binding.
 */
public final class FeatureCardViewHolder extends RecyclerView.ViewHolder {
    public final MelodicPlaylistNameBinding binding;
    public final ClickCallback clickListener;

    public FeatureCardViewHolder(MelodicPlaylistNameBinding binding, ClickCallback clickListener) {
        super((MaterialCardView) binding.root);
        this.binding = binding;
        this.clickListener = clickListener;
    }
}
