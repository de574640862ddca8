package app.library.stats;

import com.google.android.material.card.MaterialCardView;

import app.ui.bindings.MelodicPlaylistNameBinding;

import ua.l_2;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Item view is binding.root cast to MaterialCardView. The l_2 callback is kept beside the binding.
 */
public final class FeatureCardViewHolder extends RecyclerView.ViewHolder {
    public final MelodicPlaylistNameBinding binding;
    public final l_2 clickListener;

    public FeatureCardViewHolder(MelodicPlaylistNameBinding binding, l_2 clickListener) {
        super((MaterialCardView) binding.root);
        this.binding = binding;
        this.clickListener = clickListener;
    }
}
