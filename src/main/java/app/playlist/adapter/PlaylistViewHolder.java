/*
 * Wires a playlist tile's clicks to PlaylistsAdapter. While the adapter's selection mode is active
 * a tap toggles the row's selection, otherwise it opens the playlist details screen; a long press
 * always toggles selection. The row's playlist is looked up by binding position at click time
 * rather than stored in the holder.
 */
package app.playlist.adapter;

import androidx.navigation.fragment.NavHostFragment;
import androidx.core.os.BundleKt;
import android.graphics.Color;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter2.MediaViewHolder;

import com.google.android.material.card.MaterialCardView;
import com.obdafen.app.R;
import com.obdafen.app.adapter.playlist.PlaylistItemClickListener;
import com.obdafen.app.db.PlaylistWithSongs;

import androidx.transition.Transition;

import kotlin.Pair;

import com.google.android.material.transition.MaterialSharedAxis;

public final class PlaylistViewHolder extends MediaViewHolder {
    public final PlaylistsAdapter owner;

    public PlaylistViewHolder(PlaylistsAdapter adapter, View itemView) {
        super(itemView);
        owner = adapter;

        View menuButton = this.menuButton;
        // Tile layouts may lack a menu button; when one exists, its clicks go to
        // PlaylistItemClickListener with this holder and the adapter.
        if (menuButton != null)menuButton.setOnClickListener(new PlaylistItemClickListener(this, adapter));

        MaterialCardView imageCard = this.imageTextCard;
        if (imageCard != null) {
            // The image card loses its elevation and fill, so only the artwork shows.
            imageCard.setCardElevation(0f);
            imageCard.setCardBackgroundColor(Color.TRANSPARENT);
        }
    }

    public final PlaylistWithSongs getPlaylist() {
        int position = getBindingAdapterPosition();
        // A stale holder gets null: NO_POSITION, or a position past the end of items, as after a
        // swap to a shorter list.
        if (position != RecyclerView.NO_POSITION && position >= 0 && position < owner.items.size()) {
            return (PlaylistWithSongs) owner.items.get(position);
        }

        return null;
    }

    @Override
    public final void onClick(View view) {
        int position = getBindingAdapterPosition();

        if (position == RecyclerView.NO_POSITION) {
            return;
        }

        if (owner.isActive()) {
            owner.toggleSelection(position);
        } else {
            PlaylistWithSongs playlistWithSongs = getPlaylist();
            if (playlistWithSongs != null) {
                this.itemView.setTransitionName("playlist");
                Fragment fragment = owner.fragment;
                // Exit slides forward on the Z axis and reenter slides backward; both are set on
                // the list fragment before navigate so they apply to this navigation.
                Transition exitTransition = new MaterialSharedAxis(MaterialSharedAxis.Z, true);
                exitTransition.addTarget(fragment.requireView());
                fragment.setExitTransition(exitTransition);
                fragment.setReenterTransition(new MaterialSharedAxis(MaterialSharedAxis.Z, false));

                NavHostFragment.findNavController(fragment).navigate(R.id.playlistDetailsFragment, BundleKt.bundleOf(new Pair<>("extra_playlist_id", playlistWithSongs.playlist.id)), null, null);

            }
        }
    }

    @Override
    public final boolean onLongClick(View view) {
        int position = getBindingAdapterPosition();

        if (position != RecyclerView.NO_POSITION) {
            owner.toggleSelection(position);
            return true;
        }

        // Returning false leaves the long press unconsumed when the holder has no position.
        return false;
    }
}
