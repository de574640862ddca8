package com.obdafen.app.fragments.playlists

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.misc.SkeletonViews
import com.obdafen.app.extensions.UiExtensions
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.bindings.MainBinding
import com.obdafen.app.fragments.LibraryViewModel
import com.obdafen.app.fragments.ReloadType
import dao.toSong
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import songlist.SongAdapter

/** The songs of one playlist (argument extra_playlist_id); a tap plays the playlist from that song. */
class PlaylistDetailsFragment : Fragment() {
    private val viewModel: LibraryViewModel by activityViewModel()
    @JvmField var binding: MainBinding? = null
    lateinit var playlistSongAdapter: SongAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        // A frame around the list, so the header skeleton can lie over it while the playlist loads.
        FrameLayout(requireContext()).apply { addView(RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val playlistId = requireArguments().getLong("extra_playlist_id")
        playlistSongAdapter = SongAdapter()
        ((view as ViewGroup).getChildAt(0) as RecyclerView).adapter = playlistSongAdapter
        val skeleton = SkeletonViews.addSkeleton(view, UiExtensions.getSurfaceColor(requireContext()))
        viewModel.playlists.observe(viewLifecycleOwner) { playlists ->
            // Faded out once the playlists arrive, also when this one is gone or empty.
            SkeletonViews.fadeOutOverlay(skeleton)
            val playlist = playlists.firstOrNull { it.playlist.id == playlistId }
            playlistSongAdapter.swapDataSet(playlist?.songs.orEmpty().map { it.toSong() })
        }
        viewModel.forceReload(ReloadType.Playlists)
    }
}
