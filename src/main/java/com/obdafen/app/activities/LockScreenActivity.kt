/*
 * Shows the current song over the keyguard and wakes the screen. The artwork fills all height
 * above a container for the lock screen controls fragment. The artwork bitmap goes to a
 * PaletteTarget with this activity and the image view.
 */
package com.obdafen.app.activities

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import artwork.SongArtwork
import com.bumptech.glide.Glide
import com.obdafen.app.fragments.player.lockscreen.LockScreenControlsFragment
import playback.PlaybackRegistry
import screens.SheetHost
import ui.PaletteTarget

/** The player shown over the lock screen: the current artwork and the lock screen controls, coloured from the artwork. */
class LockScreenActivity : AppCompatActivity(), SheetHost {
    @JvmField
    var controlsFragment: LockScreenControlsFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setShowWhenLocked and setTurnScreenOn exist from API 27; older releases get the
        // equivalent window flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true)
            setTurnScreenOn(true)
        } else {
            @Suppress("DEPRECATION")
            window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON)
        }
        val image = AppCompatImageView(this)
        // The fragment transaction needs a view id to place the fragment in.
        val controls = FrameLayout(this).apply { id = View.generateViewId() }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            // Zero height with weight 1 gives the image all the height the controls leave.
            addView(image, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(controls)
        })
        val fragment = LockScreenControlsFragment()
        // commitNow runs the transaction before returning, so the fragment is added by the time
        // controlsFragment is set.
        supportFragmentManager.beginTransaction().replace(controls.id, fragment).commitNow()
        controlsFragment = fragment
        val song = PlaybackRegistry.currentSong()
        // The album art, or the default art the song rows show.
        Glide.with(this).asBitmap().load(SongArtwork.artworkFor(song)).apply(SongArtwork.options(song)).into(PaletteTarget(this, image, 0))
    }
}
