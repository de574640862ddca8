/*
 * Display items and per-format stats, plus a flag for an empty library.
 */
package com.obdafen.app.model

internal data class LibraryStatsSnapshot(
    val items: List<LibraryStatItem>,
    val formatStats: List<LibraryFormatStat>,
    val isLibraryEmpty: Boolean = false,
)
