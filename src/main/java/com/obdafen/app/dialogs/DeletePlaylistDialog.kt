/*
 * A confirm sheet for deleting playlists. Its message lists the names of the playlists read from
 * the arguments. Confirm hands that same list to an ActionClickListener, and cancel goes through a
 * ClickDispatcher.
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
import com.obdafen.app.db.PlaylistEntity
import com.obdafen.app.fragments.LibraryViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/** Confirm sheet that deletes the playlists of "extra_playlists" (and their songs) through LibraryViewModel. */
class DeletePlaylistDialog : MelodicSheetDialog() {
    /**
     * A public Lazy rather than a delegated property, so other code can reach the view model
     * through value; it is resolved from the activity scope on first access.
     */
    @JvmField
    val libraryViewModel: Lazy<LibraryViewModel> = activityViewModel<LibraryViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = MelodicLayoutBinding.inflateConfirm(inflater, container)
        // A missing key gives an empty list and a message with no names.
        val playlists = BundleCompat.getParcelableArrayList(requireArguments(), EXTRA_PLAYLISTS, PlaylistEntity::class.java).orEmpty()
        (binding.titleView as TextView).setText(R.string.delete_playlist_title)
        (binding.messageView as TextView).text =
            getString(R.string.delete_playlist_message, playlists.joinToString { it.name })
        (binding.confirmButton as TextView).setText(R.string.action_delete)
        // The listener captures the list read here.
        binding.confirmButton.setOnClickListener(ActionClickListener(this, 5, playlists))
        binding.cancelButton.setOnClickListener(ClickDispatcher(7, this))
        return binding.root
    }

    companion object {
        const val EXTRA_PLAYLISTS = "extra_playlists"

        @JvmStatic
        fun create(playlists: List<PlaylistEntity>) =
            DeletePlaylistDialog().apply { arguments = bundleOf(EXTRA_PLAYLISTS to ArrayList(playlists)) }
    }
}
