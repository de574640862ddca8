package com.obdafen.app.fragments.player.md3

import com.obdafen.app.fragments.player.AbsPlayerFragment

/** The md3 now-playing screen; a player click reaches onPlayerClick through ClickDispatcher(15). */
class MD3PlayerFragment : AbsPlayerFragment(15)
