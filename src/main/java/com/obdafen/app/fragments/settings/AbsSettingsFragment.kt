package com.obdafen.app.fragments.settings

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.obdafen.app.extensions.MelodicViewExtensionsKt
import com.obdafen.app.preferences.BlacklistPreferenceDialog
import com.obdafen.app.preferences.DurationPreferenceDialog
import com.obdafen.app.preferences.LibraryPreferenceDialog

/**
 * A settings screen of preferences: subclasses add their XML in [onCreatePreferences] and wire it
 * in [onPreferenceSetup]. The rows that open the app's own sheets (library tabs, fade duration,
 * blacklist) open them here, as children of the screen.
 */
abstract class AbsSettingsFragment : PreferenceFragmentCompat() {
    val handler = Handler(Looper.getMainLooper())

    abstract fun onCreatePreferences()

    /** Wires the rows after the list exists; screens whose XML says it all keep this as it is. */
    open fun onPreferenceSetup() = Unit

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        onCreatePreferences()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setDivider(null)
        view.setBackgroundColor(MelodicViewExtensionsKt.getSurfaceColor(view.context))
        MelodicViewExtensionsKt.applyBottomClearance(listView)
        onPreferenceSetup()
    }

    override fun onPreferenceTreeClick(preference: Preference): Boolean {
        val sheet = when (preference.key) {
            "library_categories" -> LibraryPreferenceDialog.newInstance()
            "audio_fade_duration" -> DurationPreferenceDialog.newInstance()
            "blacklist" -> BlacklistPreferenceDialog()
            else -> return super.onPreferenceTreeClick(preference)
        }
        sheet.show(childFragmentManager, preference.key)
        return true
    }

    override fun onDestroyView() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }
}
