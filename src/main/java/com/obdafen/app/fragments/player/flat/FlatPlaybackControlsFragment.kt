package com.obdafen.app.fragments.player.flat

import com.obdafen.app.fragments.player.AbsPlayerControlsFragment
import player.PlaybackControlsClickListener

/** The flat player controls: the song title and the artist open the two detail screens (PlaybackControlsClickListener). */
class FlatPlaybackControlsFragment : AbsPlayerControlsFragment() {
    override fun detailListener(action: Int) = PlaybackControlsClickListener(this, action)
}
