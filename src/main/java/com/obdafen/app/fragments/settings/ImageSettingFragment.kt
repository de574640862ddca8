package com.obdafen.app.fragments.settings

import com.obdafen.app.R

/** The image settings screen: where artwork comes from and whether songs show it. */
class ImageSettingFragment : AbsSettingsFragment() {
    override fun onCreatePreferences() {
        addPreferencesFromResource(R.xml.pref_images)
    }
}
