/*
 * Hands each received bitmap to DefaultArtBitmapCache by assigning it to that cache's
 * albumArtBitmap property.
 */
package com.obdafen.app.extensions

import android.graphics.Bitmap
import app.ui.helpers.DefaultArtBitmapCache
import functions.ClickCallback

object MelodicLegacyArtIconAlbumMask : ClickCallback<Bitmap, Unit> {
    override fun invoke(it: Bitmap) {
        DefaultArtBitmapCache.albumArtBitmap = it
    }
}
