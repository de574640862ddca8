/*
 * Models a media-store playlist by id and name and loads its member songs on demand through a
 * ContentResolver taken from Koin. getInfoString builds on getSongs, so each call runs a fresh
 * query. Equality and hashing use the runtime class, id and name. Parceling writes only id and
 * name, and the Creator rebuilds a plain Playlist from them.
 */
package com.obdafen.app.model

import android.content.ContentResolver
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.provider.MediaStore
import android.support.v4.media.getInt
import android.support.v4.media.getLong
import android.support.v4.media.getString
import android.support.v4.media.getStringOrNull
import com.obdafen.app.util.TextFormatter
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

open class Playlist(val id: Long, val name: String) : Parcelable, KoinComponent {

    /**
     * Counts songs by running the full member query, so its cost grows with playlist size.
     */
    open fun getInfoString(context: Context): String {
        val songs = getSongs().size
        return TextFormatter.appendText(TextFormatter.songCountText(context, songs), "")
    }

    fun getSongs(): List<Song> {
        val contentResolver = get<ContentResolver>()
        val playlistId = id
        val songList = ArrayList<Song>()

        // The empty placeholder playlist (id -1) has no members in the media store
        if (playlistId != -1L) {
            // Reads the members of this playlist on the external volume, keeping only music rows
            // with a non-empty title. Sorting by play_order keeps the list in playlist order.
            val cursor = contentResolver.query(
                MediaStore.Audio.Playlists.Members.getContentUri("external", playlistId),
                arrayOf(
                    "audio_id",
                    "title",
                    "track",
                    "year",
                    "duration",
                    "_data",
                    "date_modified",
                    "album_id",
                    "album",
                    "artist_id",
                    "artist",
                    "_id",
                    "composer",
                    "album_artist",
                ),
                "is_music=1 AND title != ''",
                null,
                "play_order"
            )

            // A null cursor or an empty result leaves songList empty; moveToFirst must succeed
            // before any column is read.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    // Each song keeps both its audio_id and its member-row _id, plus the playlist
                    // id. A missing composer becomes an empty string, while album_artist may stay
                    // null.
                    songList.add(
                        PlaylistSong(
                            cursor.getLong("audio_id"),
                            cursor.getString("title"),
                            cursor.getInt("track"),
                            cursor.getInt("year"),
                            cursor.getLong("duration"),
                            cursor.getString("_data"),
                            cursor.getLong("date_modified"),
                            cursor.getLong("album_id"),
                            cursor.getString("album"),
                            cursor.getLong("artist_id"),
                            cursor.getString("artist"),
                            playlistId,
                            cursor.getLong("_id"),
                            cursor.getStringOrNull("composer") ?: "",
                            cursor.getStringOrNull("album_artist"),
                        )
                    )
                } while (cursor.moveToNext())
            }
            // The cursor is released after every row has been copied.
            cursor?.close()
        }

        return songList
    }

    /**
     * Uses the same fields as equals; for example, id 3 and name "A" give 31 * 3 + 65 = 158.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass means a subclass never equals a base Playlist, even with the same id
        // and name.
        if (!(this.javaClass == other?.javaClass)) return false
        other as Playlist
        if (id != other.id) return false
        if (name != other.name) return false
        return true
    }

    override fun describeContents() = 0

    /**
     * Id goes before name; createFromParcel must read them in this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(name)
    }

    class Creator : Parcelable.Creator<Playlist> {
        /**
         * name is non-null, so writeToParcel always stores a string for readString to return.
         */
        override fun createFromParcel(source: Parcel) = Playlist(source.readLong(), source.readString()!!)
        override fun newArray(size: Int) = arrayOfNulls<Playlist>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Playlist> = Creator()

        /**
         * Its id of -1 matches the guard in getSongs, so this placeholder never queries and has no
         * songs.
         */
        val empty = Playlist(-1L, "")
    }
}
