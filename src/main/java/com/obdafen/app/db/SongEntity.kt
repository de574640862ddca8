package com.obdafen.app.db

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A song in a playlist: a row of table SongEntity; songId is the MediaStore id, playlistId the playlist_creator_id. */
@Parcelize
data class SongEntity(
    val songPrimaryKey: Long = 0L,
    val playlistId: Long,
    val songId: Long,
    val title: String,
    val trackNumber: Int,
    val year: Int,
    val duration: Long,
    val data: String,
    val dateModified: Long,
    val albumId: Long,
    val albumName: String,
    val artistId: Long,
    val artistName: String,
    val composer: String?,
    val albumArtist: String?,
) : Parcelable
