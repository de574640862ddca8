package com.obdafen.app.adapter.playlist;

import android.view.View;

import com.obdafen.app.db.PlaylistWithSongs;
import com.obdafen.app.helper.menu.MenuHelper;

import app.playlist.adapter.PlaylistViewHolder;
import app.playlist.adapter.PlaylistsAdapter;

/**
 * Opens the default item menu, titled with the playlist's name, for the playlist bound to holder.
 */
public final class PlaylistItemClickListener implements View.OnClickListener {
    public final PlaylistsAdapter adapter;
    public final PlaylistViewHolder holder;

    public PlaylistItemClickListener(PlaylistViewHolder playlistViewHolder, PlaylistsAdapter playlistsAdapter) {
        this.holder = playlistViewHolder;
        this.adapter = playlistsAdapter;
    }

    @Override
    public final void onClick(View view) {
        PlaylistWithSongs playlist = this.holder.getPlaylist();
        // A holder with no playlist ignores the click.
        if (playlist == null) {
            return;
        }
        PlaylistsAdapter adapter = this.adapter;
        MenuHelper.showMenu(adapter.activity, playlist.playlistEntity.playlistName, MenuHelper.defaultMenuItems(), null,
                new PlaylistAdapter$ViewHolder$1$1(adapter, playlist));
    }
}
