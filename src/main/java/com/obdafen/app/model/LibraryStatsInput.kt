/*
 * Raw library data and precomputed totals for building statistics; every field but songs has an
 * empty or zero default, so callers may supply only part.
 */
package com.obdafen.app.model

import playback.HistoryEntry
import playback.PlayCount

internal data class LibraryStatsInput(
    val songs: List<Song>,
    val playCounts: List<PlayCount> = emptyList(),
    val history: List<HistoryEntry> = emptyList(),
    val artistCount: Int = 0,
    val albumCount: Int = 0,
    val genreCount: Int = 0,
    val playlistCount: Int = 0,
    val favoriteCount: Int = 0,
    val storageBytes: Long = 0L,
)
