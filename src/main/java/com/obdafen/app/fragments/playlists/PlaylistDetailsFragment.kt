package com.obdafen.app.fragments.playlists

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.misc.SkeletonViews
import com.obdafen.app.extensions.UiExtensions
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.bindings.MainBinding
import com.obdafen.app.R
import com.obdafen.app.db.SongEntity
import com.obdafen.app.dialogs.MelodicSectionMenuBottomSheet.MenuAction
import com.obdafen.app.dialogs.RemoveSongFromPlaylistDialog
import com.obdafen.app.fragments.LibraryViewModel
import com.obdafen.app.fragments.ReloadType
import dao.toSong
import databinding.FragmentDetailBinding
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import songlist.SongAdapter

/**
 * The songs of one playlist (argument extra_playlist_id) under its name; a tap plays the playlist
 * from that song, a row's menu also offers to remove the song from the playlist.
 */
class PlaylistDetailsFragment : Fragment(R.layout.fragment_detail) {
    private val viewModel: LibraryViewModel by activityViewModel()
    @JvmField var binding: MainBinding? = null
    lateinit var playlistSongAdapter: SongAdapter
    /** The playlist's rows, in the order of the adapter's songs. */
    private var rows: List<SongEntity> = emptyList()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val playlistId = requireArguments().getLong("extra_playlist_id")
        val binding = FragmentDetailBinding.bind(view)
        playlistSongAdapter = object : SongAdapter() {
            override fun menuActions() =
                super.menuActions() + MenuAction(R.id.action_remove_from_playlist, getString(R.string.remove_songs_title))

            override fun onMenuAction(activity: FragmentActivity, position: Int, itemId: Int) {
                if (itemId != R.id.action_remove_from_playlist) return super.onMenuAction(activity, position, itemId)
                RemoveSongFromPlaylistDialog.create(listOf(rows[position])).show(childFragmentManager, "RemoveSongFromPlaylistDialog")
            }
        }
        (binding.recyclerView as RecyclerView).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = playlistSongAdapter
        }
        // The header skeleton lies over the list while the playlist loads.
        val skeleton = SkeletonViews.addSkeleton(view as ViewGroup, UiExtensions.getSurfaceColor(requireContext()))
        viewModel.playlists.observe(viewLifecycleOwner) { playlists ->
            // Faded out once the playlists arrive, also when this one is gone or empty.
            SkeletonViews.fadeOutOverlay(skeleton)
            val playlist = playlists.firstOrNull { it.playlist.id == playlistId }
            (binding.toolbarTitle as TextView).text = playlist?.playlist?.name
            rows = playlist?.songs.orEmpty()
            playlistSongAdapter.swapDataSet(rows.map { it.toSong() })
        }
        viewModel.forceReload(ReloadType.Playlists)
    }
}
