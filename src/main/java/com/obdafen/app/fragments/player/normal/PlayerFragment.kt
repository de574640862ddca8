package com.obdafen.app.fragments.player.normal

import com.obdafen.app.fragments.player.AbsPlayerFragment

/** The normal now-playing screen; a player click reaches onPlayerClick through ClickDispatcher(16). */
class PlayerFragment : AbsPlayerFragment(16) {
    override fun createControls() = PlayerPlaybackControlsFragment()
}
