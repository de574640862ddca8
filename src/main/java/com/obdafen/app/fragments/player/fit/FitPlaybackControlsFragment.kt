package com.obdafen.app.fragments.player.fit

import com.obdafen.app.fragments.player.AbsPlayerControlsFragment
import app.controls.PlaybackControlsClickListener

/** The fit player controls: the song title and the artist open the two detail screens (PlaybackControlsClickListener). */
class FitPlaybackControlsFragment : AbsPlayerControlsFragment() {
    override fun detailListener(action: Int) = PlaybackControlsClickListener(this, action)
}
