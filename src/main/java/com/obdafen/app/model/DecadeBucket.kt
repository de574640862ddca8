package com.obdafen.app.model

/** Songs released in one decade: label as LibraryFormat.formatYear gives it. */
data class DecadeBucket(val label: String, val count: Int)
