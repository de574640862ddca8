/*
 * Lists the songs for one library tab row. It reads the genre, album or artist argument, takes the
 * matching songs from LibraryViewModel.loadSongs, and fills the SongAdapter and the toolbar title.
 * For a genre, the MediaStore is queried for the genre rows with that name and then for each one's
 * member audio ids. All of this runs synchronously inside onViewCreated.
 */
package com.obdafen.app.fragments.genres

import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.DispatchRunnable
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.bindings.MelodicScreenBinding
import com.google.android.material.appbar.MaterialToolbar
import com.obdafen.app.R
import com.obdafen.app.fragments.LibraryViewModel
import databinding.FragmentDetailBinding
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import songlist.SongAdapter

/**
 * The songs list of the library tabs: the songs of one genre (argument extra_genre, the genre's
 * name, read from the MediaStore), album (extra_album_id) or artist (extra_artist_id).
 */
class GenreDetailsFragment : Fragment(R.layout.fragment_detail) {
    private val viewModel: LibraryViewModel by activityViewModel()
    var _binding: FragmentDetailBinding? = null
    @JvmField var binding: MelodicScreenBinding? = null
    lateinit var songAdapter: SongAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentDetailBinding.bind(view)
        _binding = binding
        val genre = requireArguments().getString("extra_genre")
        // The -1 default keeps the album test from matching songs when the argument came from the
        // artist or genre tab.
        val albumId = requireArguments().getLong("extra_album_id", -1L)
        val artistId = requireArguments().getLong("extra_artist_id", -1L)
        songAdapter = SongAdapter()
        (binding.recyclerView as RecyclerView).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = songAdapter
        }
        (binding.toolbar as MaterialToolbar).setNavigationOnClickListener { findNavController().navigateUp() }
        binding.toolbar.post(DispatchRunnable(this, 10, binding))
        // The genre's member ids, then the library's songs with those ids, album or artist (blacklisted folders stay out).
        val ids = HashSet<Long>()
        val resolver = requireContext().contentResolver
        // Several genre rows can share a name; the ids of all of them are merged into one set.
        if (genre != null) resolver.query(MediaStore.Audio.Genres.EXTERNAL_CONTENT_URI, arrayOf("_id"), "name = ?", arrayOf(genre), null)?.use { genres ->
            while (genres.moveToNext()) {
                resolver.query(MediaStore.Audio.Genres.Members.getContentUri("external", genres.getLong(0)),
                    arrayOf(MediaStore.Audio.Genres.Members.AUDIO_ID), null, null, null)?.use { while (it.moveToNext()) ids += it.getLong(0) }
            }
        }
        // A song passes when any of the three tests holds; e.g. with albumId 42 and the other two
        // absent, only songs of album 42 pass.
        val songs = viewModel.loadSongs().filter { it.id in ids || it.albumId == albumId || it.artistId == artistId }
        // The title is the genre name, or else the first song's album or artist name; with no
        // songs and no genre it is null.
        songAdapter.swapDataSet(songs)
        (binding.toolbarTitle as TextView).text = genre ?: songs.firstOrNull()?.run { if (albumId != -1L) albumName else artistName }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view binding so the destroyed view is not kept.
        _binding = null
    }
}
