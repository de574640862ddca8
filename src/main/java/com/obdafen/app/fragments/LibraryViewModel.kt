package com.obdafen.app.fragments

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obdafen.app.db.PlaylistEntity
import kotlinx.coroutines.launch
import app.misc.AppPreferences

class LibraryViewModel : ViewModel() {

    fun deleteRoomPlaylist(playlists: List<PlaylistEntity>) = viewModelScope.launch {
        // Read before the delete so it can be matched against the removed entities; -1 means no
        // favorites id is stored, so only positive ids are checked.
        val favoritesId = AppPreferences.prefs.getLong("favorites_playlist_id", -1L)
        repositories.roomRepository.database.playlistDao().delete(playlists)

        // Clear the stored favorites playlist if it was among the deleted ones
        if (favoritesId > 0 && playlists.isNotEmpty()) {
            if (playlists.any { it.id == favoritesId }) {
                AppPreferences.setFavoritesPlaylistId(-1L)
            }
        }

        fetchPlaylists()
        fetchLibraryStats()

        fetchHomeSections()
    }

    /**
     * Each list type also refreshes library stats; stats, home sections and suggestions reload
     * alone.
     */
    fun forceReload(type: ReloadType) = viewModelScope.launch {
        when (type) {
            ReloadType.Songs -> {
                fetchSongs()
                fetchLibraryStats()
            }
            ReloadType.Albums -> {
                fetchAlbums()
                fetchLibraryStats()
            }
            ReloadType.Artists -> {
                fetchArtists()
                fetchLibraryStats()
            }
            ReloadType.Genres -> {
                fetchGenres()
                fetchLibraryStats()
            }
            ReloadType.Playlists -> {
                fetchPlaylists()
                fetchLibraryStats()
            }
            ReloadType.LibraryStats -> {
                fetchLibraryStats()
            }
            ReloadType.HomeSections -> {
                fetchHomeSections()
            }
            ReloadType.Suggestions -> {
                fetchSuggestions()
            }
        }
    }

    fun deleteSongsInPlaylist(songIds: List<Long>) = viewModelScope.launch {
        repositories.roomRepository.deleteSongsInPlaylist(songIds)
        // This starts a separate coroutine after the delete returns; this coroutine does not wait
        // for the reload to finish.
        forceReload(ReloadType.Playlists)
    }

    /**
     * Unlike deleteSongsInPlaylist, no reload follows here.
     */
    fun deleteSongsFromPlaylist(songIds: List<Long>) = viewModelScope.launch {
        repositories.roomRepository.deletePlaylistSongs(songIds)
    }
}
