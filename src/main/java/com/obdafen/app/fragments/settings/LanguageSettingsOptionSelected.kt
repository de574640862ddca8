/*
 * Handles a tap on a language row. A blank code is treated as "auto", and nothing happens when the
 * code equals the one stored in preferences. Otherwise the adapter's selection moves to the new
 * code, only the old and new marked rows are redrawn, and LanguageApplyAction runs through
 * ActivityActions.perform with the fragment's activity.
 */
package com.obdafen.app.fragments.settings

import actions.ActivityActions
import options.LanguageOption
import app.misc.AppPreferences

internal class LanguageSettingsOptionSelected(
    private val fragment: LanguageSettingsFragment
) : Function1<LanguageOption, Unit> {
    override fun invoke(option: LanguageOption) {
        val nextCode = option.code.takeIf { it.isNotBlank() } ?: "auto"
        val previousCode =
            (AppPreferences.preferences.getString("language_name", "auto") ?: "auto")
                .takeIf { it.isNotBlank() } ?: "auto"
        // The check compares against the stored preference, not the adapter's selection, so
        // tapping the row already in effect does nothing.
        if (previousCode != nextCode) {
            val adapterForScope = fragment.adapter
            val previousSelection = adapterForScope.selectedCode
            adapterForScope.selectedCode = nextCode
            // Redraw only the rows whose selection state changed
            adapterForScope.items.forEachIndexed { index, item ->
                if (item.code == previousSelection || item.code == nextCode) {
                    adapterForScope.notifyItemChanged(index)
                }
            }
            ActivityActions.perform(fragment.requireActivity(), LanguageApplyAction(nextCode))
        }
    }
}
