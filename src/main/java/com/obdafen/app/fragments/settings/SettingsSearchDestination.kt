/*
 * Lists the settings screens the hub can open, each with its navigation action id, so a caller
 * opens a screen from its enum constant.
 */
package com.obdafen.app.fragments.settings

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.obdafen.app.R

/** The settings screens the hub opens, each with the hub's navigation action to it. */
enum class SettingsSearchDestination(val actionId: Int) {
    Theme(R.id.action_mainSettingsFragment_to_themeSettingsFragment),
    NowPlaying(R.id.action_mainSettingsFragment_to_nowPlayingSettingsFragment),
    Personalize(R.id.action_mainSettingsFragment_to_personalizeSettingsFragment),
    Images(R.id.action_mainSettingsFragment_to_imageSettingFragment),
    Language(R.id.action_mainSettingsFragment_to_languageSettingsFragment),
    Audio(R.id.action_mainSettingsFragment_to_audioSettings),
    Notification(R.id.action_mainSettingsFragment_to_notificationSettingsFragment),
    Other(R.id.action_mainSettingsFragment_to_otherSettingsFragment),
    Backup(R.id.action_mainSettingsFragment_to_backupFragment),
    /**
     * About's action leads to an activity rather than a settings fragment.
     */
    About(R.id.action_mainSettingsFragment_to_aboutActivity);

    /** Opens the screen from the hub. */
    fun navigate(hub: Fragment) {
        // The action ids start from mainSettingsFragment, so the hub must be the current
        // destination; otherwise navigate throws IllegalArgumentException.
        hub.findNavController().navigate(actionId)
    }
}
