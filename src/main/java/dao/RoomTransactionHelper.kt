/*
 * Runs raw SQL against the Room database. Reads go through Room's query and become lists built row
 * by row, single writes go to the writable SQLite database, and writes of several rows are wrapped
 * in runInTransaction. Songs are mapped to ContentValues and read back from Cursors by column
 * name, so the playlist-song, history and play-count tables share one set of song columns.
 * recordPlay writes the history row and then the play-count row with the stored count plus one.
 */
package dao

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import com.obdafen.app.db.PlaylistEntity
import com.obdafen.app.db.PlaylistWithSongs
import com.obdafen.app.db.SongEntity
import com.obdafen.app.model.Song
import playback.HistoryEntry
import playback.PlayCount
import androidx.room.RoomDatabase

/** The playlist DAO (RoomDao) and the song DAO (SongsDao): one object. */
typealias RoomDao = RoomTransactionHelper
typealias SongsDao = RoomTransactionHelper

/**
 * Reads and writes the Room tables (playlists, their songs, history, play counts) with
 * parameterised SQL; writes of several rows run in one transaction. Call off the main thread.
 */
class RoomTransactionHelper(private val db: RoomDatabase) {
    /**
     * A getter, so the writable database is fetched from the open helper on every access instead
     * of being held in a field.
     */
    private val sql get() = db.openHelper.writableDatabase

    /**
     * use closes the cursor even if row throws, and a query with no rows gives an empty list.
     */
    private fun <T> query(statement: String, vararg args: Any?, row: (Cursor) -> T): List<T> =
        db.query(statement, args).use { c -> buildList { while (c.moveToNext()) add(row(c)) } }

    fun playlistDao(): RoomDao = this

    /**
     * Reads the id and name from positions 0 and 1 of SELECT *, so it depends on the table's
     * column order.
     */
    fun playlists(): List<PlaylistEntity> =
        query("SELECT * FROM PlaylistEntity") { PlaylistEntity(it.getLong(0), it.getString(1)) }

    /** Playlists with songCount filled (column playlist_song_count). */
    fun playlistsWithSongs(): List<PlaylistEntity> = query(
        "SELECT p.playlist_id, p.playlist_name, COUNT(s.song_key) AS playlist_song_count FROM PlaylistEntity p " +
            "LEFT JOIN SongEntity s ON s.playlist_creator_id = p.playlist_id GROUP BY p.playlist_id"
    ) { PlaylistEntity(it.getLong(0), it.getString(1)).apply { songCount = it.getInt(2) } }

    /**
     * Runs one songsInPlaylist query per playlist, on top of the playlist query.
     */
    fun playlistWithSongsList(): List<PlaylistWithSongs> = playlists().map { PlaylistWithSongs(it, songsInPlaylist(it.id)) }

    fun insertPlaylist(playlist: PlaylistEntity): Long =
        sql.insert("PlaylistEntity", SQLiteDatabase.CONFLICT_REPLACE, ContentValues().apply {
            // An id of 0 or less is left out so SQLite assigns a new one. A positive id replaces
            // the row that has that id. The returned value is the row id.
            if (playlist.id > 0) put("playlist_id", playlist.id)
            put("playlist_name", playlist.name)
        })

    fun renamePlaylist(id: Long, name: String) =
        sql.execSQL("UPDATE PlaylistEntity SET playlist_name = ? WHERE playlist_id = ?", arrayOf<Any>(name, id))

    fun deletePlaylist(playlist: PlaylistEntity) =
        sql.execSQL("DELETE FROM PlaylistEntity WHERE playlist_id = ?", arrayOf<Any>(playlist.id))

    /**
     * All the deletes commit together or none do.
     */
    fun delete(playlists: List<PlaylistEntity>) = db.runInTransaction { playlists.forEach(::deletePlaylist) }

    /**
     * Sorted by song_key, which songEntity copies into songPrimaryKey.
     */
    fun songsInPlaylist(playlistId: Long): List<SongEntity> =
        query("SELECT * FROM SongEntity WHERE playlist_creator_id = ? ORDER BY song_key", playlistId, row = ::songEntity)

    /**
     * The result is a list, and an empty one means the song is not in that playlist.
     */
    fun checkSongInPlaylist(playlistId: Long, songId: Long): List<SongEntity> =
        query("SELECT * FROM SongEntity WHERE playlist_creator_id = ? AND id = ?", playlistId, songId, row = ::songEntity)

    /** A song already in the playlist is kept once (unique playlist_creator_id, id). */
    fun addSongsToPlaylist(songs: List<SongEntity>) = db.runInTransaction {
        // CONFLICT_IGNORE skips a row that breaks a constraint, so one duplicate does not abort
        // the transaction.
        songs.forEach { s ->
            sql.insert("SongEntity", SQLiteDatabase.CONFLICT_IGNORE, songValues(s.toSong()).apply { put("playlist_creator_id", s.playlistId) })
        }
    }

    fun deletePlaylistsSongs(playlistId: Long) =
        sql.execSQL("DELETE FROM SongEntity WHERE playlist_creator_id = ?", arrayOf<Any>(playlistId))

    fun deleteSong(playlistId: Long, songId: Long) =
        sql.execSQL("DELETE FROM SongEntity WHERE playlist_creator_id = ? AND id = ?", arrayOf<Any>(playlistId, songId))

    /**
     * Newest plays come first.
     */
    fun history(): List<HistoryEntry> =
        query("SELECT * FROM HistoryEntity ORDER BY time_played DESC") { HistoryEntry(song(it), it.long("time_played")) }

    /**
     * Most-played songs come first, and the song columns are read the same way as for history.
     */
    fun playCounts(): List<PlayCount> = query("SELECT * FROM PlayCountEntity ORDER BY play_count DESC") {
        PlayCount(song(it), it.long("time_played"), it.getInt(it.getColumnIndexOrThrow("play_count")))
    }

    /** Records that a song started playing: its history time and its play count. */
    fun recordPlay(song: Song, time: Long) = db.runInTransaction {
        // One ContentValues object serves both tables. play_count is added to it only after the
        // history insert, so only the second insert carries it.
        val values = songValues(song).apply { put("time_played", time) }
        sql.insert("HistoryEntity", SQLiteDatabase.CONFLICT_REPLACE, values)
        // A song with no play-count row yet starts from 0, so its first recorded play stores 1.
        val count = query("SELECT play_count FROM PlayCountEntity WHERE id = ?", song.id) { it.getInt(0) }.firstOrNull() ?: 0
        sql.insert("PlayCountEntity", SQLiteDatabase.CONFLICT_REPLACE, values.apply { put("play_count", count + 1) })
    }

    /**
     * These column names must match the ones song reads back.
     */
    private fun songValues(s: Song) = ContentValues().apply {
        put("id", s.id); put("title", s.title); put("track_number", s.trackNumber); put("year", s.year)
        put("duration", s.duration); put("data", s.data); put("date_modified", s.dateModified)
        put("album_id", s.albumId); put("album_name", s.albumName); put("artist_id", s.artistId)
        put("artist_name", s.artistName); put("composer", s.composer); put("album_artist", s.albumArtist)
    }

    /**
     * Columns are looked up by name, so their order does not matter. A missing column throws
     * IllegalArgumentException.
     */
    private fun Cursor.long(column: String) = getLong(getColumnIndexOrThrow(column))
    private fun Cursor.text(column: String) = getString(getColumnIndexOrThrow(column))

    /**
     * track_number and year are read as longs and narrowed to Int.
     */
    private fun song(c: Cursor) = Song(
        c.long("id"), c.text("title"), c.long("track_number").toInt(), c.long("year").toInt(), c.long("duration"),
        c.text("data"), c.long("date_modified"), c.long("album_id"), c.text("album_name"), c.long("artist_id"),
        c.text("artist_name"), c.text("composer"), c.text("album_artist")
    )

    /**
     * toSongEntity gives a primary key of 0, so the row's real song_key is put in with copy.
     */
    private fun songEntity(c: Cursor) = song(c).toSongEntity(c.long("playlist_creator_id")).copy(songPrimaryKey = c.long("song_key"))
}
