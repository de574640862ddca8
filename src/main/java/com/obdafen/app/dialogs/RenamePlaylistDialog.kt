/*
 * A bottom sheet that renames one playlist. onCreateView fills the shared name sheet with the
 * playlist's current name and wires the field and buttons. renamePlaylist checks the field with
 * enteredName, renames through LibraryViewModel by the playlist id, and closes the sheet. As in
 * CreatePlaylistDialog, the binding field is valid only between onCreateView and onDestroyView.
 */
package com.obdafen.app.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import app.ui.bindings.MelodicPlaylistNameBinding
import app.ui.common.EditorActionListener
import app.ui.common.SearchTextWatcher
import app.ui.items.ActionClickListener
import app.ui.listeners.ClickDispatcher
import com.obdafen.app.R
import com.obdafen.app.db.PlaylistEntity
import com.obdafen.app.fragments.LibraryViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/** Name sheet that renames the playlist of "extra_playlist". */
class RenamePlaylistDialog : MelodicSheetDialog() {
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    @JvmField
    var binding: MelodicPlaylistNameBinding? = null
    private val libraryViewModel: LibraryViewModel by activityViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = MelodicPlaylistNameBinding.inflatePlaylistName(inflater, container)
        this.binding = binding
        // The !! makes the sheet throw if it is created without a playlist argument.
        val playlist = BundleCompat.getParcelable(requireArguments(), EXTRA_PLAYLIST, PlaylistEntity::class.java)!!
        // Prefilled with the current name, so the user edits it rather than retyping.
        bindNameSheet(binding, R.string.rename_playlist_title, playlist.name, R.string.action_rename)
        (binding.root as TextView).setOnEditorActionListener(EditorActionListener(this, playlist, 2))
        (binding.root as TextView).addTextChangedListener(SearchTextWatcher(this, 3))
        binding.listView.setOnClickListener(ActionClickListener(this, 11, playlist))
        binding.confirmButton.setOnClickListener(ClickDispatcher(12, this))
        // The sheet's content view is binding.actionRow, not binding.root.
        return binding.actionRow
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the fragment holds no views after they are destroyed.
        binding = null
    }

    /** Renames the playlist to the name in the field; a blank name shows an error instead. */
    fun renamePlaylist(playlist: PlaylistEntity) {
        // binding!! throws if called after onDestroyView; a blank name returns early and leaves
        // the sheet open with the error shown.
        val name = enteredName(binding!!) ?: return
        // Only the id is used, so the name stored in the argument may be stale.
        libraryViewModel.renameRoomPlaylist(playlist.id, name)
        dismissAllowingStateLoss()
    }

    companion object {
        const val EXTRA_PLAYLIST = "extra_playlist"

        @JvmStatic
        fun create(playlist: PlaylistEntity) =
            RenamePlaylistDialog().apply { arguments = bundleOf(EXTRA_PLAYLIST to playlist) }
    }
}
