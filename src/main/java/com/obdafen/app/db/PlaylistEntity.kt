package com.obdafen.app.db

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/** A row of table PlaylistEntity (playlist_id, playlist_name). */
@Parcelize
data class PlaylistEntity(@JvmField val id: Long = 0L, @JvmField val name: String) : Parcelable {
    /** Number of songs, filled only by queries that count them (column playlist_song_count). */
    @IgnoredOnParcel
    var songCount: Int? = null
}
