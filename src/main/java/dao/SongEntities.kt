package dao

import com.obdafen.app.db.SongEntity
import com.obdafen.app.model.Song

/** The song a playlist row stands for. */
fun SongEntity.toSong() = Song(
    songId, title, trackNumber, year, duration, data, dateModified, albumId, albumName, artistId, artistName, composer, albumArtist
)

/** The row that puts this song in the playlist playlistId. */
fun Song.toSongEntity(playlistId: Long) = SongEntity(
    0L, playlistId, id, title, trackNumber, year, duration, data, dateModified, albumId, albumName, artistId, artistName, composer, albumArtist
)
