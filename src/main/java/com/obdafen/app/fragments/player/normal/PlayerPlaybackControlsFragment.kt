package com.obdafen.app.fragments.player.normal

import com.obdafen.app.fragments.player.AbsPlayerControlsFragment
import app.playerclick.PlayerControlsClickListener

/** The normal player controls: the song title and the artist open the two detail screens (PlayerControlsClickListener). */
class PlayerPlaybackControlsFragment : AbsPlayerControlsFragment() {
    override fun detailListener(action: Int) = PlayerControlsClickListener(this, action)
}
