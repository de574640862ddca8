/*
 * A bottom sheet that names and creates a playlist. onCreateView inflates the name binding, reads
 * the songs from the arguments, and fills the sheet through bindNameSheet before wiring the field
 * and buttons. createPlaylist checks the name with enteredName, hands the name and songs to the
 * activity-scoped LibraryViewModel, and closes the sheet. The binding lives in a field from
 * onCreateView to onDestroyView, so createPlaylist only works while the view exists. bindNameSheet
 * and enteredName are shared with RenamePlaylistDialog.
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
import com.google.android.material.textfield.TextInputLayout
import com.obdafen.app.R
import com.obdafen.app.fragments.LibraryViewModel
import com.obdafen.app.model.Song
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/** Name sheet that creates a playlist holding the songs of "extra_songs" (none for an empty one). */
class CreatePlaylistDialog : MelodicSheetDialog() {
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    @JvmField
    var binding: MelodicPlaylistNameBinding? = null
    /**
     * Activity-scoped, so the same instance is shared with other screens of the host activity.
     */
    private val libraryViewModel: LibraryViewModel by activityViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = MelodicPlaylistNameBinding.inflatePlaylistName(inflater, container)
        this.binding = binding
        // A missing key gives an empty list, which creates an empty playlist.
        val songs = BundleCompat.getParcelableArrayList(requireArguments(), EXTRA_SONGS, Song::class.java).orEmpty()
        // An empty prefill means a new playlist starts with a blank field.
        bindNameSheet(binding, R.string.new_playlist_title, "", R.string.create_action)
        (binding.root as TextView).setOnEditorActionListener(EditorActionListener(this, songs, 1))
        (binding.root as TextView).addTextChangedListener(SearchTextWatcher(this, 2))
        binding.listView.setOnClickListener(ActionClickListener(this, 4, songs))
        binding.confirmButton.setOnClickListener(ClickDispatcher(6, this))
        // The sheet's content view is binding.actionRow, not binding.root.
        return binding.actionRow
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the fragment holds no views after they are destroyed.
        binding = null
    }

    /** Creates the playlist named by the field with the songs; a blank name shows an error instead. */
    fun createPlaylist(songs: List<Song>) {
        // binding!! throws if called after onDestroyView; a blank name returns early and leaves
        // the sheet open with the error shown.
        val name = enteredName(binding!!) ?: return
        libraryViewModel.createPlaylist(requireContext(), name, songs)
        // dismissAllowingStateLoss does not throw when the state has already been saved.
        dismissAllowingStateLoss()
    }

    companion object {
        const val EXTRA_SONGS = "extra_songs"

        @JvmStatic
        fun create(songs: List<Song>) =
            CreatePlaylistDialog().apply { arguments = bundleOf(EXTRA_SONGS to ArrayList(songs)) }
    }
}

/** Fills a playlist name sheet: title, prefilled name, hint and confirm label. */
internal fun bindNameSheet(binding: MelodicPlaylistNameBinding, title: Int, prefill: String, confirm: Int) {
    (binding.titleView as TextView).setText(title)
    // The subtitle is hidden on every name sheet.
    binding.subtitleView.visibility = View.GONE
    (binding.root as TextView).text = prefill
    (binding.inputContainer as TextInputLayout).hint = binding.root.context.getString(R.string.playlist_name_hint)
    (binding.listView as TextView).setText(confirm)
}

/** The trimmed name in the field, or null after showing the empty-name error. */
internal fun enteredName(binding: MelodicPlaylistNameBinding): String? {
    // Trimmed, so "  Road  " becomes "Road" and whitespace-only input counts as empty; null text
    // becomes "".
    val name = (binding.root as TextView).text?.toString()?.trim().orEmpty()
    if (name.isEmpty()) {
        (binding.inputContainer as TextInputLayout).error = binding.root.context.getString(R.string.playlist_name_empty)
        return null
    }
    return name
}
