package com.obdafen.app.fragments.settings

import com.obdafen.app.R

/** The notification settings screen: the playback notification's style and colour. */
class NotificationSettingsFragment : AbsSettingsFragment() {
    override fun onCreatePreferences() {
        addPreferencesFromResource(R.xml.pref_notification)
    }
}
