package com.obdafen.app.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A song of the media store library; id is the MediaStore audio id. */
@Parcelize
open class Song(
    open val id: Long,
    open val title: String,
    open val trackNumber: Int,
    open val year: Int,
    open val duration: Long,
    open val data: String,
    open val dateModified: Long,
    open val albumId: Long,
    open val albumName: String,
    open val artistId: Long,
    open val artistName: String,
    open val composer: String?,
    open val albumArtist: String?,
) : Parcelable {

    override fun equals(other: Any?): Boolean =
        this === other || (other is Song && id == other.id && data == other.data && dateModified == other.dateModified)

    override fun hashCode(): Int = 31 * (31 * id.hashCode() + data.hashCode()) + dateModified.hashCode()

    companion object {
        /** The placeholder song (id -1) shown when nothing is playing. */
        val emptySong = Song(-1, "", -1, -1, -1, "", -1, -1, "", -1, "", "", "")
    }
}
