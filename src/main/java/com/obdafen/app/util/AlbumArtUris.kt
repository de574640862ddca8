package com.obdafen.app.util

import android.content.ContentUris
import android.net.Uri

/** The MediaStore album art URIs. */
object AlbumArtUris {
    private val ALBUM_ART: Uri = Uri.parse("content://media/external/audio/albumart")

    @JvmStatic
    fun albumArtUri(albumId: Long): Uri = ContentUris.withAppendedId(ALBUM_ART, albumId)
}
