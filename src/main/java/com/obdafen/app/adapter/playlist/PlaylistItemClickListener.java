/*
 * Handles clicks on a playlist row by opening a menu titled with the playlist's name and routing
 * the chosen item. Rename and delete open their dialogs for the playlist itself. Any other item is
 * passed, with the playlist's songs converted by SongMapping.toSongs, to
 * MenuActionHelper.performAction. The playlist is read from the holder at click time, not when the
 * listener is built.
 */
package com.obdafen.app.adapter.playlist;

import android.view.View;

import com.obdafen.app.db.PlaylistWithSongs;
import com.obdafen.app.R;
import com.obdafen.app.dialogs.DeletePlaylistDialog;
import com.obdafen.app.dialogs.RenamePlaylistDialog;
import com.obdafen.app.helper.menu.MenuActionHelper;
import com.obdafen.app.helper.menu.MenuHelper;

import java.util.Collections;

import kotlin.Unit;
import mapping.SongMapping;

import app.playlist.adapter.PlaylistViewHolder;
import app.playlist.adapter.PlaylistsAdapter;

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
        // The holder may have no playlist bound; the click is then ignored and no menu opens.
        if (playlist == null) {
            return;
        }
        PlaylistsAdapter adapter = this.adapter;
        MenuHelper.showMenu(adapter.activity, playlist.playlist.name, MenuHelper.defaultMenuItems(), null,
                itemId -> {
                    // Rename and delete act on the playlist, the other actions on its songs.
                    if (itemId == R.id.action_rename) {
                        // Both dialogs are shown on the activity's support fragment manager under
                        // fixed tags, RENAME_PLAYLIST and DELETE_PLAYLIST.
                        RenamePlaylistDialog.create(playlist.playlist).show(adapter.activity.getSupportFragmentManager(), "RENAME_PLAYLIST");
                    } else if (itemId == R.id.action_delete) {
                        DeletePlaylistDialog.create(Collections.singletonList(playlist.playlist)).show(adapter.activity.getSupportFragmentManager(), "DELETE_PLAYLIST");
                    } else {
                        // The playlist's songs are converted once, when the action is picked, so
                        // the action sees the songs as held when the menu was opened.
                        MenuActionHelper.performAction(adapter.activity, SongMapping.toSongs(playlist.songs), itemId);
                    }
                    return Unit.INSTANCE;
                });
    }
}
