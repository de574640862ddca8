/*
 * Builds a story card in code for a song from extra_song, or for the current song when the extra
 * is missing. The card holds the artwork, title, artist and the app name, with a share button
 * under it. Every view is gathered into the binding field before the layout is shown, so code
 * reached from the share click can find them. The album art is loaded as a bitmap into a
 * PaletteTarget with this activity and the image view.
 */
package com.obdafen.app.activities

import android.os.Bundle
import android.view.Gravity
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.IntentCompat
import app.ui.bindings.MelodicPlaylistNameBinding
import app.ui.listeners.ClickDispatcher
import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.obdafen.app.R
import com.obdafen.app.model.Song
import com.obdafen.app.util.AlbumArtUris
import playback.PlaybackRegistry
import screens.SheetHost
import ui.PaletteTarget

/**
 * A story card of a song (extra_song, else the one playing) on the artwork's colours; the share
 * button sends the card as an image.
 */
class ShareInstagramStory : AppCompatActivity(), SheetHost {
    @JvmField
    var binding: MelodicPlaylistNameBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // IntentCompat reads the typed extra on every API level; a missing extra, or one of
        // another type, yields null and so falls back to the song playing.
        val song = IntentCompat.getParcelableExtra(intent, "extra_song", Song::class.java) ?: PlaybackRegistry.currentSong()
        val image = AppCompatImageView(this)
        val title = MaterialTextView(this).apply { text = song.title; textSize = 24f }
        val artist = MaterialTextView(this).apply { text = song.artistName }
        val caption = MaterialTextView(this).apply { setText(R.string.app_name) }
        val card = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            // Zero height with weight 1 lets the image take the card's space left over by the
            // three texts.
            addView(image, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
            listOf(title, artist, caption).forEach { addView(it) }
        }
        val share = MaterialButton(this).apply { setText(R.string.action_share); setOnClickListener(ClickDispatcher(25, this@ShareInstagramStory)) }
        val root = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            // The card fills the screen above the button in the same way.
            addView(card, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(share)
        }
        binding = MelodicPlaylistNameBinding(card, share, root, artist, title, caption, image, 0)
        setContentView(root)
        // The art is looked up by album id alone, so songs of one album share the same card image.
        Glide.with(this).asBitmap().load(AlbumArtUris.albumArtUri(song.albumId)).into(PaletteTarget(this, image, 1))
    }
}
