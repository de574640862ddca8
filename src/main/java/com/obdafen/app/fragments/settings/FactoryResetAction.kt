/*
 * Resets the app's stored state: it clears the main and image preference stores and the two
 * in-memory cached values, deletes cached artwork, marks the interface preferences as changed and
 * configured, and refreshes shortcuts and the theme. It then relaunches MainActivity in a fresh
 * task.
 */
package com.obdafen.app.fragments.settings

import android.content.Intent
import android.os.Build

import androidx.core.content.edit

import com.obdafen.app.activities.MainActivity

import defaults.DefaultValues

import app.misc.AppPreferences

import app.tasks.ShortcutUpdater

import theming.ThemeRefresher

import util.cachedPrimaryValue
import util.cachedSecondaryValue
import util.deleteCachedArtworkImages
import util.interfacePreferences
import util.persistedImagePreferences

/**
 * Clears all stored preferences and restarts the app from [MainActivity].
 */
internal class FactoryResetAction(private val fragment: MainSettingsFragment) : () -> Unit {
    override fun invoke() {
        val applicationContext = fragment.requireContext().applicationContext
        AppPreferences.sharedPreferences.edit { clear() }
        applicationContext.persistedImagePreferences.edit { clear() }
        cachedPrimaryValue = null
        cachedSecondaryValue = null
        applicationContext.deleteCachedArtworkImages()
        // commit() writes synchronously, unlike the edit { } blocks above, which use apply.
        applicationContext.interfacePreferences.edit()
            .putLong("values_changed", System.currentTimeMillis())
            .putBoolean("is_configured", true)
            .commit()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) ShortcutUpdater(applicationContext, 5).updateShortcuts()
        // The interface store is cleared here and the two markers are written again below, so the
        // reset leaves values_changed and is_configured set.
        applicationContext.interfacePreferences.edit { clear() }
        applicationContext.deleteCachedArtworkImages()
        applicationContext.interfacePreferences.edit()
            .putLong("values_changed", System.currentTimeMillis())
            .putBoolean("is_configured", true)
            .commit()
        ThemeRefresher.refresh(DefaultValues.empty)
        // NEW_TASK with CLEAR_TASK drops the existing back stack, so MainActivity starts as the
        // only activity in its task; finishAffinity then closes the current activity.
        val intent = Intent(applicationContext, MainActivity::class.java).apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK) }
        fragment.startActivity(intent)
        fragment.activity?.finishAffinity()
    }
}
