/*
 * Handles menu picks on a folders-screen row for file, which is either a folder or an audio file.
 * Every pick first collects the library songs at or below file through FoldersFragment.songsIn. It
 * then plays them from the first song, blacklists the path and sends a library-change broadcast,
 * shows the first song's details, or offers the songs for deletion. Items it does not handle
 * return false.
 */
package com.obdafen.app.fragments.folder

import android.content.Intent
import android.view.MenuItem
import androidx.core.os.bundleOf
import com.obdafen.app.R
import com.obdafen.app.dialogs.DeleteSongsDialog
import com.obdafen.app.dialogs.SongDetailDialog
import database.BlacklistDatabase
import java.io.File
import playback.PlaybackRegistry

/** The menu of a folders-screen row: mode 0 a folder (play, blacklist), 1 a file (play, details, delete). */
class FileMenuClickListener(val fragment: FoldersFragment, val file: File, val mode: Int) :
    androidx.appcompat.widget.PopupMenu.OnMenuItemClickListener, android.widget.PopupMenu.OnMenuItemClickListener,
    MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        val songs = fragment.songsIn(file)
        when (item.itemId) {
            // Does nothing when no playback service is registered.
            R.id.action_play -> PlaybackRegistry.service?.openQueue(songs, 0, true)
            R.id.action_add_to_blacklist -> {
                val context = fragment.requireContext()
                BlacklistDatabase.getInstance(context).add(file)
                // The broadcast announces that the library changed after the path was added.
                context.sendBroadcast(Intent("com.obdafen.app.mediastorechanged"))
            }
            // When there are no songs, no dialog is shown.
            R.id.action_details -> songs.firstOrNull()?.let {
                SongDetailDialog().apply { arguments = bundleOf("extra_songs" to it) }
                    .show(fragment.childFragmentManager, "SONG_DETAILS")
            }
            R.id.action_delete -> DeleteSongsDialog.create(songs).show(fragment.childFragmentManager, "DELETE_SONGS")
            else -> return false
        }
        return true
    }
}
