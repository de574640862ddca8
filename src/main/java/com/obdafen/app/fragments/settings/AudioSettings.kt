package com.obdafen.app.fragments.settings

import androidx.preference.Preference
import app.misc.AppPreferences
import com.obdafen.app.R

/** The audio settings screen; the fade duration row shows the stored duration. */
class AudioSettings : AbsSettingsFragment() {
    override fun onCreatePreferences() {
        addPreferencesFromResource(R.xml.pref_audio)
    }

    override fun onPreferenceSetup() {
        invalidateSettings()
    }

    /** Shows the current fade duration under its row, after the duration sheet saved a new one. */
    fun invalidateSettings() {
        findPreference<Preference>("audio_fade_duration")?.summary =
            "${AppPreferences.sharedPreferences.getInt("audio_fade_duration", 0)} ms"
    }
}
