/*
 * A confirm sheet for removing SongEntity rows. It reads the rows from the arguments and shows
 * their count in the message. Confirm hands the same list to an ActionClickListener, and cancel
 * goes through a ClickDispatcher.
 */
package com.obdafen.app.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import app.ui.bindings.MelodicLayoutBinding
import app.ui.items.ActionClickListener
import app.ui.listeners.ClickDispatcher
import com.obdafen.app.R
import com.obdafen.app.db.SongEntity
import com.obdafen.app.fragments.LibraryViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/** Confirm sheet that removes the playlist rows of "extra_songs" from their playlist through LibraryViewModel. */
class RemoveSongFromPlaylistDialog : MelodicSheetDialog() {
    /**
     * A public Lazy, resolved from the activity scope on first access through value.
     */
    @JvmField
    val libraryViewModel: Lazy<LibraryViewModel> = activityViewModel<LibraryViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = MelodicLayoutBinding.inflateConfirm(inflater, container)
        // A missing key gives an empty list and a count of 0 in the message.
        val songs = BundleCompat.getParcelableArrayList(requireArguments(), EXTRA_SONGS, SongEntity::class.java).orEmpty()
        (binding.titleView as TextView).setText(R.string.remove_songs_title)
        (binding.messageView as TextView).text = getString(R.string.remove_songs_message, songs.size)
        (binding.confirmButton as TextView).setText(R.string.remove_action)
        // The listener captures the list read here.
        binding.confirmButton.setOnClickListener(ActionClickListener(this, 10, songs))
        binding.cancelButton.setOnClickListener(ClickDispatcher(11, this))
        return binding.root
    }

    companion object {
        const val EXTRA_SONGS = "extra_songs"

        @JvmStatic
        fun create(songs: List<SongEntity>) =
            RemoveSongFromPlaylistDialog().apply { arguments = bundleOf(EXTRA_SONGS to ArrayList(songs)) }
    }
}
