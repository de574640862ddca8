package com.obdafen.app.fragments.player.color

import com.obdafen.app.fragments.player.AbsPlayerControlsFragment
import app.ui.listeners.ActivityClickListener

/** The color player controls: the song title and the artist open the two detail screens (ActivityClickListener). */
class ColorPlaybackControlsFragment : AbsPlayerControlsFragment() {
    override fun detailListener(action: Int) = ActivityClickListener(this, action)
}
