package com.obdafen.app.db

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A playlist with the songs stored for it. */
@Parcelize
data class PlaylistWithSongs(@JvmField val playlist: PlaylistEntity, @JvmField val songs: List<SongEntity>) : Parcelable
