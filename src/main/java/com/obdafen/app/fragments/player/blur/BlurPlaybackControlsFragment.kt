package com.obdafen.app.fragments.player.blur

import com.obdafen.app.fragments.player.AbsPlayerControlsFragment
import app.ui.listeners2.BlurPlaybackClickListener

/** The blur player controls: album and artist buttons open the two detail screens (BlurPlaybackClickListener). */
class BlurPlaybackControlsFragment : AbsPlayerControlsFragment() {
    override fun detailListener(action: Int) = BlurPlaybackClickListener(this, action)
}
