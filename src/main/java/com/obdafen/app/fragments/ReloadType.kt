/*
 * Names each library data set that a forced reload can fetch again.
 */
package com.obdafen.app.fragments

/** What LibraryViewModel.forceReload loads again. */
enum class ReloadType {
    Songs,
    Albums,
    Artists,
    HomeSections,
    Playlists,
    Genres,
    Suggestions,
    LibraryStats,
}
