package com.obdafen.app.fragments.player.fit

import com.obdafen.app.fragments.player.AbsPlayerFragment

/** The fit now-playing screen; a player click reaches onPlayerClick through ClickDispatcher(1). */
class FitFragment : AbsPlayerFragment(1) {
    override fun createControls() = FitPlaybackControlsFragment()
}
