/*
 * Sets a padding of 15, instead of a margin, on any insets type it receives.
 */
package com.obdafen.app.extensions

import insets.InsetsType
import functions.ClickCallback

object DrawAboveSystemBarsWithPaddingType : ClickCallback<InsetsType, Unit> {
    override fun invoke(it: InsetsType) {
        InsetsType.padding(it, 15)
    }
}
