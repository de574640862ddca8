package com.obdafen.app.helper.menu

import androidx.fragment.app.FragmentActivity
import com.obdafen.app.R
import com.obdafen.app.dialogs.CreatePlaylistDialog
import com.obdafen.app.dialogs.DeleteSongsDialog
import com.obdafen.app.model.Song

/** Runs a song-list menu action (selection or item menu) on the given songs. */
object MenuActionHelper {
    /** Handles the action of menu item itemId on songs; false when the id is not a song action. */
    @JvmStatic
    fun performAction(activity: FragmentActivity, songs: List<Song>, itemId: Int): Boolean {
        when (itemId) {
            R.id.action_add_to_playlist ->
                CreatePlaylistDialog.create(songs).show(activity.supportFragmentManager, "CREATE_PLAYLIST")
            R.id.action_delete ->
                DeleteSongsDialog.create(songs).show(activity.supportFragmentManager, "DELETE_SONGS")
            else -> return false
        }
        return true
    }
}
