/*
 * Hands each received bitmap to DefaultArtBitmapCache by assigning it to that cache's
 * artistArtBitmap property.
 */
package com.obdafen.app.extensions

import android.graphics.Bitmap
import app.ui.helpers.DefaultArtBitmapCache
import functions.ClickCallback

object MelodicLegacyArtIconArtistMask : ClickCallback<Bitmap, Unit> {
    override fun invoke(it: Bitmap) {
        DefaultArtBitmapCache.artistArtBitmap = it
    }
}
