package com.obdafen.app.fragments

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.obdafen.app.R
import com.obdafen.app.fragments.player.color.ColorFragment
import com.obdafen.app.fragments.player.fit.FitFragment
import com.obdafen.app.fragments.player.flat.FlatPlayerFragment
import com.obdafen.app.fragments.player.home.HomePlayerFragment
import com.obdafen.app.fragments.player.material.MaterialFragment
import com.obdafen.app.fragments.player.md3.MD3PlayerFragment
import com.obdafen.app.fragments.player.normal.PlayerFragment
import com.obdafen.app.fragments.player.simple.SimplePlayerFragment
import com.obdafen.app.fragments.player.tiny.TinyPlayerFragment

/**
 * The now playing themes (pref now_playing_screen_id holds the id); a theme may bring the album
 * cover style it looks best with (pref album_cover_style_id).
 */
enum class NowPlayingScreen(val id: Int, @StringRes val titleRes: Int, val defaultCoverTheme: CoverTheme? = null) {
    Normal(0, R.string.normal, CoverTheme.Normal),
    Flat(1, R.string.now_playing_flat, CoverTheme.Flat),
    Color(5, R.string.now_playing_color, CoverTheme.Normal),
    Tiny(7, R.string.now_playing_tiny),
    Simple(8, R.string.now_playing_simple),
    Material(11, R.string.now_playing_material),
    Fit(12, R.string.now_playing_fit, CoverTheme.Full),
    Home(16, R.string.home),
    MD3(17, R.string.now_playing_md3);

    /** Album cover styles of the player. */
    enum class CoverTheme(val id: Int) { Normal(0), Flat(1), Full(5) }

    /** A new player fragment of this theme, for the player panel. */
    fun newFragment(): Fragment = when (this) {
        Normal -> PlayerFragment()
        Flat -> FlatPlayerFragment()
        Color -> ColorFragment()
        Tiny -> TinyPlayerFragment()
        Simple -> SimplePlayerFragment()
        Material -> MaterialFragment()
        Fit -> FitFragment()
        Home -> HomePlayerFragment()
        MD3 -> MD3PlayerFragment()
    }
}
