package com.obdafen.app.fragments.player.blur

import com.obdafen.app.fragments.player.AbsPlayerControlsFragment
import app.ui.listeners2.BlurPlaybackClickListener

/** The blur player controls: the song title and the artist open the two detail screens (BlurPlaybackClickListener). */
class BlurPlaybackControlsFragment : AbsPlayerControlsFragment() {
    override fun detailListener(action: Int) = BlurPlaybackClickListener(this, action)
}
