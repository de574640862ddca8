/*
 * Exercises RealRoomRepository's favourites handling and playlist order on its database, taken
 * from Koin. The tests insert playlists and their songs directly, then call the repository's
 * favourite and playlist methods. They check the stored playlists, their song ids and the
 * favourites id kept in default shared preferences. Each test body runs on an IO dispatcher
 * thread.
 */
package com.obdafen.app.playlists

import androidx.preference.PreferenceManager
import com.obdafen.app.db.PlaylistEntity
import com.obdafen.app.model.Song
import com.obdafen.app.repository.RealRoomRepository
import dao.toSongEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** L5: the one Favorites playlist of RealRoomRepository, and the playlists in the playlist sort order. */
@RunWith(RobolectricTestRunner::class)
class FavoritesTest {
    private val prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())

    @After
    fun stopKoin() = GlobalContext.stopKoin()

    /**
     * A getter, so each use resolves the repository from the current Koin context instead of
     * holding one instance.
     */
    private val repo: RealRoomRepository get() = GlobalContext.get().get()

    /**
     * A song with this id, titled "Song id" and stored at /music/s<id>.mp3, with its other fields
     * fixed.
     */
    private fun song(id: Long) = Song(id, "Song $id", 1, 2020, 60000, "/music/s$id.mp3", 0, 1, "Album", 1, "Artist", null, null)

    private fun playlist(name: String, vararg songs: Long): Long {
        // The playlist is inserted with id 0, and the id returned by insertPlaylist is the one its
        // songs are linked to and the one this returns.
        val id = repo.database.insertPlaylist(PlaylistEntity(0L, name))
        repo.database.addSongsToPlaylist(songs.map { song(it).toSongEntity(id) })
        return id
    }

    @Test
    fun favouritePlaylistsAreMergedIntoOne() = runBlocking(Dispatchers.IO) {
        val german = playlist("Favoriten", 1)
        val english = playlist("Favorites", 2, 1)
        playlist("Rock", 3)
        // favoritePlaylist keeps the first favourites playlist and renames it Favorites. It stores
        // its id and ends up with songs 1 and 2 once each, while the other favourites playlist is
        // deleted.
        val favourite = repo.favoritePlaylist()
        assertEquals(german, favourite.id)
        assertEquals("Favorites", favourite.name)
        assertEquals(german, prefs.getLong("favorites_playlist_id", -1))
        assertEquals(listOf(1L, 2L), repo.favoritePlaylistSongs().map { it.songId }.sorted())
        assertEquals(listOf("Favorites", "Rock"), repo.database.playlists().map { it.name }.sorted())
        assertFalse(repo.database.playlists().any { it.id == english })
        assertTrue(repo.isSongFavorite(2))
        assertFalse(repo.isSongFavorite(3))
    }

    @Test
    fun missingFavouritesPlaylistIsCreatedOnce() = runBlocking(Dispatchers.IO) {
        // The stored id points at no playlist. The repository creates a Favorites playlist and
        // stores its id, and later calls must reuse it, leaving one playlist.
        prefs.edit().putLong("favorites_playlist_id", 99).commit()
        assertFalse(repo.isSongFavorite(1))
        val id = prefs.getLong("favorites_playlist_id", -1)
        assertEquals(id, repo.favoritePlaylist().id)
        assertEquals(listOf("Favorites"), repo.database.playlists().map { it.name })
    }

    @Test
    fun playlistsFollowThePlaylistSortOrder() = runBlocking(Dispatchers.IO) {
        // The song counts are B 1, A 3 and C 0, so count descending gives A, B, C. Switching to
        // name descending gives C, B, A.
        prefs.edit().putString("song_sort_order", "title_key").putString("playlist_sort_order", "playlist_song_count DESC").commit()
        playlist("B", 1)
        playlist("A", 1, 2, 3)
        playlist("C")
        assertEquals(listOf("A", "B", "C"), repo.playlistWithSongs().map { it.name })
        prefs.edit().putString("playlist_sort_order", "name DESC").commit()
        assertEquals(listOf("C", "B", "A"), repo.playlistWithSongs().map { it.name })
    }
}
