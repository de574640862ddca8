/*
 * Configures an insets applier with DrawAboveSystemBarsWithPaddingType, the padding-based
 * counterpart of the margin variant.
 */
package com.obdafen.app.extensions

import insets.InsetsApplier
import functions.ClickCallback

object DrawAboveSystemBarsWithPaddingApplier : ClickCallback<InsetsApplier, Unit> {
    override fun invoke(it: InsetsApplier) {
        InsetsApplier.type(it, DrawAboveSystemBarsWithPaddingType)
    }
}
