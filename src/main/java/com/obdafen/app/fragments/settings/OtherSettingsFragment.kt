/*
 * Advanced settings screen loaded from pref_advanced, with no extra setup in onPreferenceSetup. On
 * resume and after view creation it posts SettingsRunnable tasks to the handler. It gives the
 * "last_added_interval" preference a change listener when that key exists, and posts a further
 * runnable 150 ms after the view is created.
 */
package com.obdafen.app.fragments.settings

import android.os.Bundle
import android.view.View
import androidx.preference.Preference
import com.obdafen.app.R
import com.obdafen.app.fragments.LibraryViewModel
import options.SettingsRunnable
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class OtherSettingsFragment : AbsSettingsFragment() {

    /**
     * Obtained through Koin at activity scope, so other fragments of the same activity share this
     * instance.
     */
    val sharedViewModel: LibraryViewModel by activityViewModel()

    override fun onCreatePreferences() {
        addPreferencesFromResource(R.xml.pref_advanced)
    }

    override fun onPreferenceSetup() {
    }

    override fun onResume() {
        super.onResume()
        handler.post(SettingsRunnable(this, 0))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val preference = findPreference<Preference>("last_added_interval")
        if (preference != null) {
            preference.onPreferenceChangeListener = androidx.fragment.app.ResultAndChangeListener(17, this)
        }
        handler.post(SettingsRunnable(this, 1))
        handler.postDelayed(androidx.lifecycle.DispatchRunnable(view, 15, this), 150L)
    }
}
