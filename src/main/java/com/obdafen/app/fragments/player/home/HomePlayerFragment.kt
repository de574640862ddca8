package com.obdafen.app.fragments.player.home

import com.obdafen.app.fragments.player.AbsPlayerFragment

/** The home now-playing screen; a player click reaches onPlayerClick through ClickDispatcher(4). */
class HomePlayerFragment : AbsPlayerFragment(4)
