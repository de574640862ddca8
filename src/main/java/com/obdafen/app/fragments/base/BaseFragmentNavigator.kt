package com.obdafen.app.fragments.base

import androidx.fragment.app.FragmentActivity
import com.obdafen.app.R
import com.obdafen.app.activities.MainActivity

/**
 * Navigation from the player: it collapses the player panel and opens the albums (primary) or
 * artists (secondary) screen, or goes back to the start screen. The player control listeners
 * reach the same pair under several names.
 */
object BaseFragmentNavigator {
    /** Closes the panel and opens the destination (the player menu's screens too). */
    @JvmStatic
    fun open(activity: FragmentActivity, destination: Int) {
        val main = activity as? MainActivity ?: return
        main.collapsePanel()
        main.navController.navigate(destination)
    }

    @JvmStatic fun openPrimary(activity: FragmentActivity) = open(activity, R.id.action_album)
    @JvmStatic fun openSecondary(activity: FragmentActivity) = open(activity, R.id.action_artist)
    @JvmStatic fun openPrimaryDetail(activity: FragmentActivity) = openPrimary(activity)
    @JvmStatic fun openSecondaryDetail(activity: FragmentActivity) = openSecondary(activity)
    @JvmStatic fun navigateToFirst(activity: FragmentActivity) = openPrimary(activity)
    @JvmStatic fun navigateToSecond(activity: FragmentActivity) = openSecondary(activity)
    @JvmStatic fun navigateDown(activity: FragmentActivity) = openPrimary(activity)
    @JvmStatic fun navigateBack(activity: FragmentActivity) = openSecondary(activity)
    @JvmStatic fun showPrimary(activity: FragmentActivity) = openPrimary(activity)
    @JvmStatic fun showSecondary(activity: FragmentActivity) = openSecondary(activity)

    /** Closes the panel and returns to the start screen of the main graph. */
    @JvmStatic
    fun popToRoot(activity: FragmentActivity) {
        val main = activity as? MainActivity ?: return
        main.collapsePanel()
        main.navController.popBackStack(main.navController.graph.startDestinationId, false)
    }
}
