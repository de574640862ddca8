/*
 * Models each tile of a library statistics screen as one sealed hierarchy, where every tile
 * exposes a layout weight and a navigation target. Metric takes both from its wrapped card,
 * PercentDonut defaults to FULL but accepts another weight, and the others fix theirs in the body.
 */
package com.obdafen.app.model

import androidx.annotation.StringRes

/**
 * Being sealed, a when over these subclasses can be exhaustive without an else branch.
 */
sealed class LibraryStatItem {
  abstract val weight: LibraryStatWeight
  abstract val nav: LibraryStatNav

  data class Metric(val card: LibraryStatCard) : LibraryStatItem() {
    /**
     * Custom getters read the card on each access, so weight and nav stay in step with it.
     */
    override val weight: LibraryStatWeight
      get() = card.weight
    override val nav: LibraryStatNav
      get() = card.nav
  }

  data class PercentDonut(
    val id: String,
    @StringRes val titleRes: Int,
    @StringRes val subtitleRes: Int,
    val percent: Int,
    val primaryCount: Int,
    val totalCount: Int,
    override val weight: LibraryStatWeight = LibraryStatWeight.FULL,
    override val nav: LibraryStatNav,
  ) : LibraryStatItem()

  data class TopSpotlight(
    val id: String,
    @StringRes val labelRes: Int,
    val title: String,
    val subtitle: String,
    val coverSong: Song,
    override val nav: LibraryStatNav,
  ) : LibraryStatItem() {
    /**
     * Fixed at HALF, unlike the FULL weight of the bar and call-to-action tiles.
     */
    override val weight: LibraryStatWeight = LibraryStatWeight.HALF
  }

  data class DecadeBars(
    val buckets: List<DecadeBucket>,
    val rangeLabel: String? = null,
    override val nav: LibraryStatNav,
  ) : LibraryStatItem() {
    override val weight: LibraryStatWeight = LibraryStatWeight.FULL
  }

  /**
   * Nothing here derives losslessPercent from the two counts or checks it against them.
   */
  data class QualityBar(
    val losslessCount: Int,
    val lossyCount: Int,
    val losslessPercent: Int,
    override val nav: LibraryStatNav = LibraryStatNav.None,
  ) : LibraryStatItem() {
    override val weight: LibraryStatWeight = LibraryStatWeight.FULL
  }

  data class StorageBar(
    val bytesLabel: String,
    val fillFraction: Float,
    override val nav: LibraryStatNav = LibraryStatNav.None,
  ) : LibraryStatItem() {
    override val weight: LibraryStatWeight = LibraryStatWeight.FULL
  }

  data class NeverPlayedCta(
    val count: Int,
    override val nav: LibraryStatNav,
  ) : LibraryStatItem() {
    override val weight: LibraryStatWeight = LibraryStatWeight.FULL
  }
}
