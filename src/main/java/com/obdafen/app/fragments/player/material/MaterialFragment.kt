package com.obdafen.app.fragments.player.material

import com.obdafen.app.fragments.player.AbsPlayerFragment

/** The material now-playing screen; a player click reaches onPlayerClick through ClickDispatcher(14). */
class MaterialFragment : AbsPlayerFragment(14)
