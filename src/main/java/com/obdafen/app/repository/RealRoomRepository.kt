/*
 * Keeps a single favourites playlist and serves sorted playlist lists and song queries through the
 * transaction helper. favoritePlaylist picks the playlist whose id is stored in AppPreferences,
 * else the lowest-id playlist with a known favourites name, else inserts a new one. Any other
 * playlists with those names are merged into it, and it is renamed "Favorites". The stored id is
 * shared state: resolveFavoritesPlaylistId trusts it while that playlist exists and otherwise
 * falls back to favoritePlaylist.
 */
package com.obdafen.app.repository

import android.content.Context
import app.misc.AppPreferences
import app.misc.FavoritePlaylists
import com.obdafen.app.R
import com.obdafen.app.db.PlaylistEntity
import com.obdafen.app.db.SongEntity
import dao.RoomDao
import dao.RoomTransactionHelper
import dao.SongsDao
import dao.toSong
import dao.toSongEntity
import data.RoomRepository

class RealRoomRepository(
    val context: Context,
    val database: RoomTransactionHelper,
    private val dao: RoomDao,
    private val songsDao: SongsDao
) : RoomRepository {
    override suspend fun ensureStableName(p: PlaylistEntity): PlaylistEntity {
        // The name is written only when it differs, and a new entity is returned with that name.
        // Both branches store the id so later lookups can skip the merge.
        if (p.name != "Favorites") {
            database.renamePlaylist(p.id, "Favorites")
            AppPreferences.favoritesPlaylistId = p.id
            return PlaylistEntity(p.id, "Favorites")
        }
        AppPreferences.favoritesPlaylistId = p.id
        return p
    }

    override suspend fun mergeFavoritePlaylists(
        survivor: PlaylistEntity,
        others: List<PlaylistEntity>
    ) {
        for (other in others) {
            val songs = database.songsInPlaylist(other.id)
            if (songs.isNotEmpty()) {
                // Songs are moved to the survivor's id before inserting. The source playlist's
                // song rows and the playlist itself are then deleted, so those songs remain only
                // in the survivor.
                database.addSongsToPlaylist(songs.map { it.toSong().toSongEntity(survivor.id) })
            }
            database.deletePlaylistsSongs(other.id)
            database.deletePlaylist(other)
        }
    }

    override suspend fun favoritePlaylist(): com.obdafen.app.db.PlaylistEntity {
        // Every playlist named like a favourites playlist is merged into a single one
        val favoriteNames = buildSet {
            add("Favorites")
            add(context.getString(R.string.favorites))
            addAll(FavoritePlaylists.FAVORITE_NAMES)
        }
        val allPlaylists = database.playlists()
        val matching =
            allPlaylists.filter { it.name in favoriteNames }.sortedBy { it.id }
        val trackedId = AppPreferences.favoritesPlaylistId
        // Example: a stored id of 7 with no playlist 7 falls through to the name matches. With
        // matches 3 and 5, it picks 3 and merges 5 into it. A stored playlist that still exists
        // wins even if its name no longer matches, and every match is merged into it.
        val target =
            (if (trackedId > 0) allPlaylists.find { it.id == trackedId } else null)
                ?: matching.firstOrNull()
                ?: run {
                    // The return inside run leaves favoritePlaylist at once, so the merge and
                    // rename are skipped for the new playlist.
                    val newId =
                        database.insertPlaylist(
                            PlaylistEntity(0L, "Favorites")
                        )
                    AppPreferences.favoritesPlaylistId = newId
                    return PlaylistEntity(newId, "Favorites")
                }
        val missing = matching.filter { it.id != target.id }
        if (missing.isNotEmpty()) {
            mergeFavoritePlaylists(target, missing)
        }
        return ensureStableName(target)
    }

    override suspend fun favoritePlaylistSongs(): List<SongEntity> {
        val favoritePlaylist = favoritePlaylist()
        return database.songsInPlaylist(favoritePlaylist.id)
    }

    override suspend fun isSongFavorite(id: Long): Boolean {
        val favoritesId = resolveFavoritesPlaylistId()
        // A negative id counts as having no favourites playlist, so the answer is false.
        if (favoritesId < 0) return false
        return database.checkSongInPlaylist(favoritesId, id).isNotEmpty()
    }

    override suspend fun resolveFavoritesPlaylistId(): Long {
        val trackedId = AppPreferences.favoritesPlaylistId
        // Checking that the stored playlist exists means favoritePlaylist, with its merge and
        // rename, runs only when the id is unset or stale.
        if (trackedId > 0 && database.playlists().find { it.id == trackedId } != null) {
            return trackedId
        }
        return favoritePlaylist().id
    }

    override suspend fun playlistWithSongs(): List<PlaylistEntity> {
        val sortOrder = AppPreferences.getPlaylistSortOrder()
        // Any unknown sort key falls back to id order, and a null songCount sorts as 0.
        return when (sortOrder) {
            "name" -> database.playlistsWithSongs().sortedBy { it.name }
            "name DESC" -> database.playlistsWithSongs().sortedByDescending { it.name }
            "playlist_song_count" -> database.playlistsWithSongs().sortedBy { it.songCount ?: 0 }
            "playlist_song_count DESC" -> database.playlistsWithSongs().sortedByDescending { it.songCount ?: 0 }
            else -> database.playlistsWithSongs().sortedBy { it.id }
        }
    }

    override suspend fun deletePlaylistSongs(list: List<com.obdafen.app.db.PlaylistEntity>) {
        list.forEach { playlist ->
            database.deletePlaylistsSongs(playlist.id)
        }
    }

    override suspend fun deleteSongsInPlaylist(songs: List<SongEntity>) {
        // Each row is deleted by its own playlist and song id pair, so songs from different
        // playlists can be passed together.
        songs.forEach { song ->
            database.deleteSong(song.playlistId, song.songId)
        }
    }
}
