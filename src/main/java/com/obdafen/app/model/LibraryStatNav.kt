/*
 * Destinations a library statistic can lead to: a bottom tab, a detail list, or none.
 */
package com.obdafen.app.model

sealed class LibraryStatNav {
    data class BottomTab(val destId: Int) : LibraryStatNav()
    data class DetailList(val type: Int) : LibraryStatNav()
    data object None : LibraryStatNav()
}
