/*
 * Sets a margin of 15 on any insets type it receives.
 */
package com.obdafen.app.extensions

import insets.InsetsType
import functions.ClickCallback

object DrawAboveSystemBarsType : ClickCallback<InsetsType, Unit> {
    override fun invoke(it: InsetsType) {
        InsetsType.margin(it, 15)
    }
}
