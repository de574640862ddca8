package com.obdafen.app.model

/** A format label with its count. */
data class LibraryFormatStat(
    val label: String,
    val count: Int,
)
