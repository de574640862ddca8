package com.obdafen.app.fragments.player.flat

import com.obdafen.app.fragments.player.AbsPlayerFragment

/** The flat now-playing screen; a player click reaches onPlayerClick through ClickDispatcher(2). */
class FlatPlayerFragment : AbsPlayerFragment(2) {
    override fun createControls() = FlatPlaybackControlsFragment()
}
