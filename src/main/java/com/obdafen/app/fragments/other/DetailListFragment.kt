package com.obdafen.app.fragments.other

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.misc.SkeletonViews
import com.obdafen.app.extensions.UiExtensions
import androidx.fragment.app.Fragment
import androidx.lifecycle.DispatchRunnable
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import com.obdafen.app.R
import com.obdafen.app.fragments.LibraryViewModel
import com.obdafen.app.fragments.ReloadType
import com.obdafen.app.model.Song
import databinding.FragmentDetailBinding
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import songlist.SongAdapter

/**
 * The full list behind a "see all" or a stat card: argument "type" is a home section (0 recently
 * played, 1 most played, 2 last added); any other type lists the whole library.
 */
class DetailListFragment : Fragment(R.layout.fragment_detail) {
    private val viewModel: LibraryViewModel by activityViewModel()
    var _binding: FragmentDetailBinding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentDetailBinding.bind(view)
        _binding = binding
        val type = requireArguments().getInt("type")
        // The header skeleton shimmers over the screen until a load ends, then fades out, also
        // when no section or no song arrives.
        val skeleton = SkeletonViews.addSkeleton(view as ViewGroup, UiExtensions.getSurfaceColor(requireContext()))
        val adapter = SongAdapter()
        (binding.recyclerView as RecyclerView).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        (binding.toolbar as MaterialToolbar).setNavigationOnClickListener { findNavController().navigateUp() }
        binding.toolbar.post(DispatchRunnable(this, 17, binding))
        if (type in 0..2) {
            viewModel.homeSections.observe(viewLifecycleOwner) { sections ->
                SkeletonViews.fadeOutOverlay(skeleton)
                val section = sections.firstOrNull { it.homeSection == type } ?: return@observe
                (binding.toolbarTitle as TextView).setText(section.titleRes)
                adapter.swapDataSet(section.arrayList.filterIsInstance<Song>())
            }
            viewModel.forceReload(ReloadType.HomeSections)
        } else {
            viewModel.songs.observe(viewLifecycleOwner) { adapter.swapDataSet(it); SkeletonViews.fadeOutOverlay(skeleton) }
            viewModel.forceReload(ReloadType.Songs)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
