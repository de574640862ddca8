package com.obdafen.app.fragments.player.simple

import com.obdafen.app.fragments.player.AbsPlayerFragment

/** The simple now-playing screen; a player click reaches onPlayerClick through ClickDispatcher(23). */
class SimplePlayerFragment : AbsPlayerFragment(23)
