package com.obdafen.app.fragments.settings

import com.obdafen.app.R

/** The now playing settings screen: player theme, album cover and player controls. */
class NowPlayingSettingsFragment : AbsSettingsFragment() {
    override fun onCreatePreferences() {
        addPreferencesFromResource(R.xml.pref_now_playing_screen)
    }
}
