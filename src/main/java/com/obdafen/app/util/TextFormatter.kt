package com.obdafen.app.util

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import com.obdafen.app.R
import com.obdafen.app.model.Song
import java.util.Locale

/** Texts and URIs for songs: durations, song counts, info lines and section letters. */
object TextFormatter {
    /** "m:ss", or "h:mm:ss" from one hour on; a negative duration reads as 0. */
    @JvmStatic
    fun formatDuration(millis: Long): String {
        val seconds = millis.coerceAtLeast(0) / 1000
        val h = seconds / 3600
        return if (h > 0) String.format(Locale.getDefault(), "%d:%02d:%02d", h, seconds / 60 % 60, seconds % 60)
        else String.format(Locale.getDefault(), "%d:%02d", seconds / 60, seconds % 60)
    }

    /** The MediaStore audio URI of a song id. */
    @JvmStatic
    fun toMediaUri(songId: Long): Uri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, songId)

    @JvmStatic
    fun songCountText(context: Context, count: Int): String =
        context.resources.getQuantityString(R.plurals.song_count, count, count)

    /** The two parts joined by a bullet; an empty part is left out. */
    @JvmStatic
    fun buildInfoString(first: String?, second: String?): String = when {
        first.isNullOrEmpty() -> second.orEmpty()
        second.isNullOrEmpty() -> first
        else -> "$first  •  $second"
    }

    @JvmStatic
    fun appendText(first: String?, second: String?): String = buildInfoString(first, second)

    /** Song count and total length of the songs. */
    @JvmStatic
    fun formatSongCount(context: Context, songs: List<Song>): String =
        buildInfoString(songCountText(context, songs.size), formatDuration(songs.sumOf { it.duration }))

    /** The upper-case first letter for a fast-scroll section; stripPrefix skips a leading "the ", "an " or "a ". */
    @JvmStatic
    fun formatSectionName(name: String?, stripPrefix: Boolean): String {
        var text = name?.trim().orEmpty()
        if (stripPrefix) {
            val lower = text.lowercase()
            listOf("the ", "an ", "a ").firstOrNull { lower.startsWith(it) }?.let { text = text.substring(it.length).trim() }
        }
        return text.take(1).uppercase()
    }
}
