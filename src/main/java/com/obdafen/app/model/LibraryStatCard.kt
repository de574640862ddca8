/*
 * Describes one stat card; its weight and nav default to HALF and None, and the two derived flags
 * below are read from them.
 */
package com.obdafen.app.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/** A single library stat card. */
data class LibraryStatCard(
    /** Card identifier. */
    val id: String,
    @StringRes val labelRes: Int,
    val value: String,
    val subtitle: String? = null,
    @DrawableRes val iconRes: Int,
    val weight: LibraryStatWeight = LibraryStatWeight.HALF,
    val nav: LibraryStatNav = LibraryStatNav.None,
) {
    /**
     * True only for FULL weight, so default cards are false.
     */
    val emphasized: Boolean get() = weight == LibraryStatWeight.FULL
    /**
     * False only for a LibraryStatNav.None instance, the default.
     */
    val navigable: Boolean get() = nav !is LibraryStatNav.None
}
