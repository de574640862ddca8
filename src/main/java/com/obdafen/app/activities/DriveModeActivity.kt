/*
 * A car-friendly player screen built in code: large title and artist texts between a back button
 * and a star button. onResume fills the texts from PlaybackRegistry each time the screen comes
 * back, so a song change made elsewhere shows on return. toggleFavorite only builds a suspend
 * block; a caller must launch it in a coroutine. The block reads the favourites membership, flips
 * it in the database, broadcasts the change inside this app, and then tints the star on the main
 * thread.
 */
package com.obdafen.app.activities

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.Gravity
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import app.ui.listeners.ClickDispatcher
import com.google.android.material.textview.MaterialTextView
import com.obdafen.app.R
import com.obdafen.app.extensions.MelodicViewExtensionsKt
import com.obdafen.app.model.Song
import dao.RoomTransactionHelper
import dao.toSongEntity
import data.RoomRepository
import host.ClickHost
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.get
import playback.PlaybackRegistry

/** A large-print player screen for the car: the current song, back, and a favourite toggle. */
class DriveModeActivity : AppCompatActivity(), ClickHost {
    /**
     * Set in onCreate and read in onResume, which the lifecycle always runs after onCreate.
     */
    private lateinit var title: MaterialTextView
    private lateinit var artist: MaterialTextView
    private lateinit var favorite: ImageButton

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val back = ImageButton(this).apply { setImageResource(R.drawable.ic_arrow_back); setOnClickListener(ClickDispatcher(24, this@DriveModeActivity)) }
        title = MaterialTextView(this).apply { textSize = 32f }
        artist = MaterialTextView(this).apply { textSize = 22f }
        favorite = ImageButton(this).apply { setImageResource(R.drawable.ic_star); setOnClickListener(ActivityClickDispatcher(this@DriveModeActivity, 0)) }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setBackgroundColor(MelodicViewExtensionsKt.getSurfaceColor(context))
            listOf(back, title, artist, favorite).forEach { addView(it) }
        })
    }

    override fun onResume() {
        super.onResume()
        val song = PlaybackRegistry.currentSong()
        title.text = song.title
        artist.text = song.artistName
    }

    /** Adds the song to the favourites playlist, or takes it out when it is there; runs off the main thread. Without a song it does nothing. */
    fun toggleFavorite(song: Song): suspend CoroutineScope.() -> Unit = toggle@{
        // The empty song is told apart by its id alone.
        if (song.id == Song.emptySong.id) return@toggle
        val favoritesId = get<RoomRepository>().resolveFavoritesPlaylistId()
        val database = get<RoomTransactionHelper>()
        // Any matching row means the song is already in the favourites playlist.
        val isFavorite = database.checkSongInPlaylist(favoritesId, song.id).isNotEmpty()
        if (isFavorite) database.deleteSong(favoritesId, song.id) else database.addSongsToPlaylist(listOf(song.toSongEntity(favoritesId)))
        // setPackage limits the broadcast to receivers in this app.
        sendBroadcast(Intent("com.obdafen.app.favoritestatechanged").setPackage(packageName))
        withContext(Dispatchers.Main) {
            // isFavorite holds the state before the toggle. A song that was a favourite has just
            // been removed, so the star turns secondary; otherwise it turns accent.
            favorite.imageTintList = ColorStateList.valueOf(
                if (isFavorite) MelodicViewExtensionsKt.getTextColorSecondary(this@DriveModeActivity) else MelodicViewExtensionsKt.getAccentColor(this@DriveModeActivity))
        }
    }
}
