/*
 * Configures an insets applier to use the margin-based DrawAboveSystemBarsType.
 */
package com.obdafen.app.extensions

import insets.InsetsApplier
import functions.ClickCallback

object DrawAboveSystemBarsApplier : ClickCallback<InsetsApplier, Unit> {
    override fun invoke(it: InsetsApplier) {
        InsetsApplier.type(it, DrawAboveSystemBarsType)
    }
}
