package com.obdafen.app.fragments.settings

import com.obdafen.app.R

/** The personalize settings screen: home, library tabs, display and lock screen. */
class PersonalizeSettingsFragment : AbsSettingsFragment() {
    override fun onCreatePreferences() {
        addPreferencesFromResource(R.xml.pref_ui)
    }
}
