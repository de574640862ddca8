/*
 * Shows the library's playlists as one scrolling list, with a row of create and import actions
 * above the playlist tiles. The list view is built in code, and its two adapters are joined in
 * onViewCreated. The tiles are refilled each time LibraryViewModel publishes playlists, and a
 * reload is requested once the observer is in place.
 */
package com.obdafen.app.fragments.playlists

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.playlist.adapter.CreateActionsAdapter
import app.playlist.adapter.PlaylistsAdapter
import com.obdafen.app.R
import com.obdafen.app.extensions.MelodicViewExtensionsKt
import com.obdafen.app.dialogs.CreateAutoPlaylistDialog
import com.obdafen.app.dialogs.CreatePlaylistDialog
import com.obdafen.app.dialogs.ImportPlaylistDialog
import com.obdafen.app.fragments.LibraryViewModel
import com.obdafen.app.fragments.ReloadType
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * The playlists screen: the create-playlist / create-auto-playlist / import-playlist row above the playlist tiles
 * (PlaylistsAdapter, with its multi-select action mode), filled from LibraryViewModel.
 */
class PlaylistsFragment : Fragment() {
    private val libraryViewModel: LibraryViewModel by activityViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        // The tiles take the palette's colours: so does the screen behind them, in either theme mode.
        RecyclerView(requireContext()).apply { layoutManager = LinearLayoutManager(context); setBackgroundColor(MelodicViewExtensionsKt.getSurfaceColor(context)) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts with an empty list; the tiles stay blank until the playlists LiveData holds a
        // value.
        val playlists = PlaylistsAdapter(requireActivity(), ArrayList<Any>(), R.layout.item_list, this)
        // Each callback shows its dialog on childFragmentManager, so the dialogs belong to this
        // screen. The actions adapter comes first in the ConcatAdapter, which keeps its row above
        // the tiles.
        val actions = CreateActionsAdapter(
            { CreateAutoPlaylistDialog().show(childFragmentManager, "CreateAutoPlaylistDialog") },
            { CreatePlaylistDialog.create(emptyList()).show(childFragmentManager, "CreatePlaylistDialog") },
            { ImportPlaylistDialog().show(childFragmentManager, "ImportPlaylistDialog") },
        )
        (view as RecyclerView).adapter = ConcatAdapter(actions, playlists)
        // Tied to viewLifecycleOwner, so the observer is dropped with the view. Each value
        // replaces the whole list, and notifyDataSetChanged redraws every tile without diffing.
        libraryViewModel.playlists.observe(viewLifecycleOwner) {
            playlists.items = it
            playlists.notifyDataSetChanged()
        }
        // Asked for after observing, so the reloaded playlists reach the observer above.
        libraryViewModel.forceReload(ReloadType.Playlists)
    }
}
