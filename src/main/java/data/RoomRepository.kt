package data

import com.obdafen.app.db.PlaylistEntity
import com.obdafen.app.db.SongEntity

/** The playlist storage the app works with: favourites and playlist rows of the Room database. */
interface RoomRepository {
    suspend fun ensureStableName(p: PlaylistEntity): PlaylistEntity
    suspend fun mergeFavoritePlaylists(survivor: PlaylistEntity, others: List<PlaylistEntity>)
    suspend fun favoritePlaylist(): PlaylistEntity
    suspend fun favoritePlaylistSongs(): List<SongEntity>
    suspend fun isSongFavorite(id: Long): Boolean
    suspend fun resolveFavoritesPlaylistId(): Long
    suspend fun playlistWithSongs(): List<PlaylistEntity>
    suspend fun deletePlaylistSongs(list: List<PlaylistEntity>)
    suspend fun deleteSongsInPlaylist(songs: List<SongEntity>)
}
