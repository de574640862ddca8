/*
 * Builds the home screen in code: a toolbar with settings and library stats entries above one
 * vertical list. Through a ConcatAdapter, the list chains one row holding the horizontal
 * suggestions carousel and then one row per home section, each with a header, a see-all pill and a
 * horizontal card list. Both adapters are filled from LiveData on the shared LibraryViewModel, and
 * forced reloads of Suggestions and HomeSections run once the observers are attached.
 * onViewCreated finds the list as the root's second child, so the order in which onCreateView adds
 * views matters.
 */
package com.obdafen.app.fragments.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.library.stats.AbsHomeFragment
import app.library.stats.HomeHeaderViewHolder
import app.library.stats.HomeMelodicCardAdapter
import app.library.stats.HomeSeeAllClickListener
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.textview.MaterialTextView
import com.google.android.material.transition.MaterialSharedAxis
import com.obdafen.app.R
import com.obdafen.app.extensions.MelodicViewExtensionsKt
import com.obdafen.app.adapter.SuggestionsCarouselAdapter
import com.obdafen.app.fragments.ReloadType
import com.obdafen.app.model.Home

/** The home screen: a toolbar (settings, library stats), the suggestions carousel, then one card row per home section with its "see all". */
class HomeFragment : AbsHomeFragment(0) {
    /**
     * Lazy, so the adapter is built on its first use in onViewCreated.
     */
    private val suggestionsAdapter by lazy { SuggestionsCarouselAdapter(this) }
    /**
     * Belongs to the fragment, so it outlives a view; its sections are replaced on the next
     * emission.
     */
    private val sectionsAdapter = SectionsAdapter()

    /**
     * The base gets layout 0, so the whole view is built here.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = LinearLayout(requireContext()).apply {
        orientation = LinearLayout.VERTICAL
        // The sections and cards take the palette's colours: so does the screen behind them, in either theme mode.
        setBackgroundColor(MelodicViewExtensionsKt.getSurfaceColor(context))
        // Each menu item's id is also the navigation destination it opens.
        addView(MaterialToolbar(requireContext()).apply {
            // When overflowIcon is null, the tint is skipped.
            overflowIcon?.setTint(MelodicViewExtensionsKt.getTextColorPrimary(context))
            mapOf(R.id.settings_fragment to R.string.action_settings, R.id.libraryStatsFragment to R.string.library_stats).forEach { (destination, title) ->
                menu.add(0, destination, 0, title).setOnMenuItemClickListener { findNavController().navigate(destination); true }
            }
        })
        // This is child index 1, which onViewCreated casts to RecyclerView.
        addView(RecyclerView(requireContext()).apply { layoutManager = LinearLayoutManager(context) })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The carousel is created once per view and wrapped as the list's first row.
        val suggestions = RecyclerView(requireContext()).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = suggestionsAdapter
        }
        ((view as ViewGroup).getChildAt(1) as RecyclerView).adapter = ConcatAdapter(ViewAdapter(suggestions), sectionsAdapter)
        // Each emission replaces the whole song list and redraws all the items.
        viewModel().suggestions.observe(viewLifecycleOwner) {
            suggestionsAdapter.songs = it
            suggestionsAdapter.notifyDataSetChanged()
        }
        viewModel().homeSections.observe(viewLifecycleOwner) {
            sectionsAdapter.sections = it
            sectionsAdapter.notifyDataSetChanged()
        }
        // The reloads run after the observers are attached, so their results reach the adapters.
        viewModel().forceReload(ReloadType.Suggestions)
        viewModel().forceReload(ReloadType.HomeSections)
    }

    /** A "see all" was tapped: home slides away along Z to the list it opens, and back. */
    fun onSeeAllClicked() {
        // Once set, these transitions stay in place for any later navigation from this fragment
        // too.
        exitTransition = MaterialSharedAxis(MaterialSharedAxis.Z, true)
        reenterTransition = MaterialSharedAxis(MaterialSharedAxis.Z, false)
    }

    /**
     * The provider adds no menu items; the toolbar's own menu carries them.
     */
    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) = Unit

    override fun onMenuItemSelected(menuItem: MenuItem) = false

    // One row holding a given view (the suggestions carousel).
    private class ViewAdapter(val view: View) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * There is always exactly one row.
         */
        override fun getItemCount() = 1
        /**
         * Hands back the same view each time; with a single row it is never needed twice.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(view) {}
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit
    }

    private inner class SectionsAdapter : RecyclerView.Adapter<HomeHeaderViewHolder>() {
        var sections: List<Home> = emptyList()

        override fun getItemCount() = sections.size

        // The section row: title and subtitle, the "see all" pill (label and arrow), and its card row.
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeHeaderViewHolder {
            val c = parent.context
            fun text(id: Int) = MaterialTextView(c).apply { this.id = id }
            val titles = LinearLayout(c).apply { orientation = LinearLayout.VERTICAL; addView(text(R.id.title)); addView(text(R.id.subtitle)) }
            val pill = LinearLayout(c).apply {
                id = R.id.seeAllPill
                addView(text(R.id.seeAllLabel).apply { setText(R.string.see_all) })
                addView(AppCompatImageView(c).apply { id = R.id.arrow; setImageResource(R.drawable.material_ic_keyboard_arrow_right_black_24dp) })
            }
            val header = LinearLayout(c).apply {
                id = R.id.clickable_area
                // A width of 0 with weight 1 lets the titles take all the width the pill leaves.
                addView(titles, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
                addView(pill)
            }
            val row = LinearLayout(c).apply {
                orientation = LinearLayout.VERTICAL
                // RecyclerView layout params make the row span the list's width.
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                addView(header)
                addView(RecyclerView(c).apply { id = R.id.recyclerView })
            }
            return HomeHeaderViewHolder(this@HomeFragment, row)
        }

        override fun onBindViewHolder(holder: HomeHeaderViewHolder, position: Int) {
            val home = sections[position]
            holder.bindHeader(home.titleRes)
            // A new layout manager and adapter are set on every bind, so a recycled row shows the
            // new section's cards.
            holder.recyclerView.layoutManager = LinearLayoutManager(holder.itemView.context, LinearLayoutManager.HORIZONTAL, false)
            holder.recyclerView.adapter = HomeMelodicCardAdapter(this@HomeFragment, home.arrayList)
            // The listener maps kind 3 to list type 0 and keeps 1 and 2, so each section opens its own list.
            holder.seeAllPill.setOnClickListener(HomeSeeAllClickListener(this@HomeFragment, if (home.homeSection == 0) 3 else home.homeSection))
        }
    }
}
