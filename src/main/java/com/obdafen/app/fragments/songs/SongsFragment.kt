package com.obdafen.app.fragments.songs

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.edit
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obdafen.app.fragments.LibraryViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import songlist.SongAdapter
import app.misc.AppPreferences
import app.songs.ui.SongsOptionsRunnable
import com.google.android.material.appbar.MaterialToolbar
import com.obdafen.app.R

/**
 * The library's songs in the stored sort order. The toolbar opens SongsOptionsRunnable's sort
 * order, grid size and layout sheets, and the picked option is stored ("song_sort_order", "song_grid_size[_land]",
 * "song_grid_style") so the sheet shows it checked next time. The list follows the stored grid size and item layout.
 */
class SongsFragment : Fragment() {
    /** The song sort order; SongsOptionsRunnable fills it from AppPreferences when unset. */
    @JvmField
    var sortOrder: String? = null
    private val viewModel: LibraryViewModel by activityViewModel()
    private val songAdapter = SongAdapter()

    private val landscape get() = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    private val gridSizeKey get() = if (landscape) "song_grid_size_land" else "song_grid_size"

    /** Columns of the songs grid; 0 is the compact list. */
    fun getGridSize(): Int = AppPreferences.sharedPreferences.getInt(gridSizeKey, if (landscape) 2 else 1)

    /** Most columns offered: 4 in portrait, 6 in landscape. */
    fun getMaxGridSize(): Int = if (landscape) 6 else 4

    /** The item layout of the songs grid. */
    fun getItemLayoutRes(): Int = AppPreferences.sharedPreferences.getInt("song_grid_style", R.layout.item_grid)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = LinearLayout(requireContext()).apply {
        orientation = LinearLayout.VERTICAL
        addView(MaterialToolbar(requireContext()).apply {
            listOf(R.string.action_sort_order, R.string.action_grid_size, R.string.grid_style_label).forEachIndexed { sheet, title ->
                menu.add(0, sheet, sheet, title).setOnMenuItemClickListener {
                    post(SongsOptionsRunnable(this@SongsFragment, sheet))
                    true
                }
            }
        })
        addView(RecyclerView(requireContext()).apply { adapter = songAdapter })
    }

    /** Lays the songs out in the stored grid size (0: the compact list) and item layout. */
    private fun applyGrid() {
        val gridSize = getGridSize()
        songAdapter.itemLayoutRes = if (gridSize == 0) R.layout.item_list_compact else getItemLayoutRes()
        ((requireView() as ViewGroup).getChildAt(1) as RecyclerView).layoutManager =
            if (gridSize == 0) LinearLayoutManager(context) else GridLayoutManager(context, gridSize)
        songAdapter.notifyDataSetChanged()
    }

    /** Shows the library's songs in the sort order. */
    private fun loadSongs() = songAdapter.swapDataSet(viewModel.loadSongs(sortOrder ?: AppPreferences.sortOrder))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyGrid()
        loadSongs()
        // The sheets are shown on the parent fragment manager, so their results arrive there.
        parentFragmentManager.setFragmentResultListener("melodic_songs_sort", viewLifecycleOwner) { _, result ->
            val order = SORT_ORDERS[result.getInt("option_id")] ?: return@setFragmentResultListener
            sortOrder = order
            AppPreferences.sharedPreferences.edit { putString("song_sort_order", order) }
            loadSongs()
        }
        parentFragmentManager.setFragmentResultListener("melodic_songs_grid", viewLifecycleOwner) { _, result ->
            val size = GRID_SIZES.indexOf(result.getInt("option_id"))
            if (size >= 0) AppPreferences.sharedPreferences.edit { putInt(gridSizeKey, size) }
            applyGrid()
        }
        parentFragmentManager.setFragmentResultListener("melodic_songs_layout", viewLifecycleOwner) { _, result ->
            val layout = LAYOUTS[result.getInt("option_id")] ?: return@setFragmentResultListener
            AppPreferences.sharedPreferences.edit { putInt("song_grid_style", layout) }
            applyGrid()
        }
    }

    private companion object {
        val SORT_ORDERS = mapOf(
            R.id.action_song_default_sort_order to "title_key",
            R.id.action_song_sort_order_asc to "title",
            R.id.action_song_sort_order_desc to "title DESC",
            R.id.action_song_sort_order_artist to "artist_key",
            R.id.action_song_sort_order_album to "album_key",
            R.id.action_song_sort_order_year to "year DESC",
            R.id.action_song_sort_order_date to "date_added DESC",
            R.id.action_song_sort_order_date_modified to "date_modified DESC",
            R.id.action_song_sort_order_composer to "composer",
            R.id.action_song_sort_order_album_artist to "album_artist",
        )
        val GRID_SIZES = listOf(
            R.id.action_grid_size_compact, R.id.action_grid_size_1, R.id.action_grid_size_2, R.id.action_grid_size_3,
            R.id.action_grid_size_4, R.id.action_grid_size_5, R.id.action_grid_size_6, R.id.action_grid_size_7,
            R.id.action_grid_size_8,
        )
        val LAYOUTS = mapOf(
            R.id.action_layout_normal to R.layout.item_grid,
            R.id.action_layout_card to R.layout.item_card,
            R.id.action_layout_colored_card to R.layout.item_card_color,
            R.id.action_layout_circular to R.layout.item_grid_circle,
            R.id.action_layout_image to R.layout.image,
            R.id.action_layout_gradient_image to R.layout.item_image_gradient,
        )
    }
}
