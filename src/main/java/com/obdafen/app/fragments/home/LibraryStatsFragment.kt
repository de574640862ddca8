/*
 * Shows a library statistics screen: a grid of stat tiles fed by the view model's libraryStats
 * data, a horizontal bar with a chip legend of per-format counts, and an empty card shown in its
 * place when the library is empty. onViewCreated looks up each required child view, throwing if
 * one is missing, and wraps them in bindings. It then styles the toolbar, sets up a six-span grid
 * and attaches the observer before asking the view model to reload. The grid's Comfortable or
 * Compact mode is recomputed from the available width on first draw, on width changes and on
 * configuration changes, and passed to the adapter. The binding field is non-null only between
 * onViewCreated and onDestroyView.
 */
package com.obdafen.app.fragments.home

import androidx.navigation.fragment.NavHostFragment
import androidx.core.os.bundleOf
import app.library.stats.LibraryStatsAdapter
import app.library.stats.LibraryStatsSpanSizeLookup
import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.OneShotPreDrawListener
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.UiUtils
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.card.MaterialCardView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.textview.MaterialTextView
import com.obdafen.app.R
import com.obdafen.app.extensions.UiExtensions
import com.obdafen.app.fragments.ReloadType
import com.obdafen.app.fragments.base.AbsMainActivityFragment
import com.obdafen.app.model.LibraryStatItem
import com.obdafen.app.model.LibraryStatNav
import com.obdafen.app.util.LibraryStatsGrid
import app.ui.bindings.ErrorDetailsBinding
import app.ui.bindings.MelodicScreenBinding
import com.google.android.material.transition.MaterialSharedAxis as AxisTransition

class LibraryStatsFragment : AbsMainActivityFragment(R.layout.fragment_library_stats) {
    /**
     * Assigned in onViewCreated and cleared in onDestroyView; refreshAppearance dereferences it
     * with !!, which is why onResume checks it for null before calling.
     */
    var binding: MelodicScreenBinding? = null
    val adapter = LibraryStatsAdapter {
        // The cast throws ClassCastException if the adapter hands back anything other than a
        // LibraryStatItem.
        val item = it as LibraryStatItem
        // The item's nav picks the action: switch the main activity's bottom tab to destId, open
        // the detail list with the nav's type under the "type" argument, or do nothing.
        when (val nav = item.nav) {
            is LibraryStatNav.BottomTab -> mainActivity().bottomNavigationView.selectedItemId = nav.destId
            is LibraryStatNav.DetailList -> NavHostFragment.findNavController(this).navigate(R.id.detailListFragment, bundleOf("type" to nav.type), null, null)
            LibraryStatNav.None -> {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both transitions use the same axis, with forward set to true on enter and false on
        // return, so leaving mirrors arriving.
        enterTransition = AxisTransition(1, true)
        returnTransition = AxisTransition(1, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Builds the exception instead of throwing it, so each lookup below can throw it with the
        // missing ID's resource name in the message.
        val missingView = { parent: View, id: Int ->
            NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))
        }
        val appBarLayout = UiUtils.findChildViewById(view, R.id.appBarLayout) as AppBarLayout?
            ?: throw missingView(view, R.id.appBarLayout)
        // The root itself must be a CoordinatorLayout; any other root type fails this cast with
        // ClassCastException, not the missing-view error.
        val root = view as CoordinatorLayout
        val emptyContainer = UiUtils.findChildViewById(view, R.id.emptyContainer) as FrameLayout?
            ?: throw missingView(view, R.id.emptyContainer)
        val libraryStatsView = UiUtils.findChildViewById<View>(view, R.id.libraryStats)
            ?: throw missingView(view, R.id.libraryStats)
        val formatsBar = UiUtils.findChildViewById(libraryStatsView, R.id.formatsBar) as LinearLayout?
            ?: throw missingView(libraryStatsView, R.id.formatsBar)
        val formatsBlock = UiUtils.findChildViewById(libraryStatsView, R.id.formatsBlock) as LinearLayout?
            ?: throw missingView(libraryStatsView, R.id.formatsBlock)
        val formatsLegend = UiUtils.findChildViewById(libraryStatsView, R.id.formatsLegend) as ChipGroup?
            ?: throw missingView(libraryStatsView, R.id.formatsLegend)
        val formatsTitle = UiUtils.findChildViewById(libraryStatsView, R.id.formatsTitle) as MaterialTextView?
            ?: throw missingView(libraryStatsView, R.id.formatsTitle)
        // The included stats view must be a LinearLayout; it goes into the nested binding and is
        // also the view the observer hides or shows.
        val statsRoot = libraryStatsView as LinearLayout
        val statsRecycler = UiUtils.findChildViewById(libraryStatsView, R.id.statsRecycler) as RecyclerView?
            ?: throw missingView(libraryStatsView, R.id.statsRecycler)
        val statsSubtitle = UiUtils.findChildViewById(libraryStatsView, R.id.statsSubtitle) as MaterialTextView?
            ?: throw missingView(libraryStatsView, R.id.statsSubtitle)
        val statsTitle = UiUtils.findChildViewById(libraryStatsView, R.id.statsTitle) as MaterialTextView?
            ?: throw missingView(libraryStatsView, R.id.statsTitle)
        // Nested binding for the stats section; later code reaches its RecyclerView through the
        // outer binding's progressIndicator field.
        val libraryStats = MelodicScreenBinding(
            statsRoot, formatsBar, formatsBlock, formatsLegend, formatsTitle,
            statsRoot, statsRecycler, statsSubtitle, statsTitle
        )
        val melodicEmpty = UiUtils.findChildViewById<View>(view, R.id.melodicEmpty)
            ?: throw missingView(view, R.id.melodicEmpty)
        val emptyBinding = ErrorDetailsBinding.bind(melodicEmpty)
        val scrollView = UiUtils.findChildViewById(view, R.id.scrollView) as NestedScrollView?
            ?: throw missingView(view, R.id.scrollView)
        val toolbar = UiUtils.findChildViewById(view, R.id.toolbar) as MaterialToolbar?
            ?: throw missingView(view, R.id.toolbar)
        val toolbarTitle = UiUtils.findChildViewById(view, R.id.toolbarTitle) as MaterialTextView?
            ?: throw missingView(view, R.id.toolbarTitle)
        // The methods below read this binding's fields through casts that match the views passed
        // here, so reordering these arguments breaks those casts at runtime.
        binding = MelodicScreenBinding(
            root, appBarLayout, root, emptyContainer, libraryStats,
            emptyBinding, scrollView, toolbar, toolbarTitle, 4
        )
        val b = binding!!
        // Holds the enter transition until the first pre-draw pass, so it starts only after the
        // view has been measured and laid out.
        postponeEnterTransition()
        OneShotPreDrawListener.add(view) { startPostponedEnterTransition() }

        // The field read as subtitleView holds the MaterialToolbar; it becomes the activity's
        // action bar with no title, and its navigation icon sends a back press.
        mainActivity().setSupportActionBar(b.subtitleView as MaterialToolbar)
        mainActivity().supportActionBar?.disableTitle()
        (b.subtitleView as MaterialToolbar).title = null
        (b.subtitleView as MaterialToolbar).setNavigationOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        // Called only after binding is assigned, because refreshAppearance reads it with !!.
        refreshAppearance()

        // The field read as recyclerView holds the empty-state binding; its title, subtitle, icon
        // and card are filled in for the no-library case.
        val emptyState = b.recyclerView as ErrorDetailsBinding
        (emptyState.title as MaterialTextView).setText(R.string.stats_empty_title)
        (emptyState.subtitle as MaterialTextView).setText(R.string.stats_empty_subtitle)
        (emptyState.icon as AppCompatImageView).setImageResource(R.drawable.ic_equalizer)
        util.FloatMath.applyCardStyle(emptyState.card as MaterialCardView)

        // Example: at 380dp wide, (380 - 24) / 3 = 118.67, which reaches 118 and picks
        // Comfortable; at 376dp, 352 / 3 = 117.33 gives Compact. Widths under 24dp clamp to 0 and
        // give Compact.
        val mode = if ((mainActivity().resources.configuration.screenWidthDp - 24).coerceAtLeast(0) / 3f >= 118f) LibraryStatsGrid.Mode.Comfortable else LibraryStatsGrid.Mode.Compact
        adapter.consume(mode)
        val layoutManager = GridLayoutManager(mainActivity(), 6)
        // The span lookup is built on the same adapter that receives the mode.
        layoutManager.spanSizeLookup = LibraryStatsSpanSizeLookup(adapter)
        val recycler = (b.progressIndicator as MelodicScreenBinding).recyclerView as RecyclerView
        recycler.apply {
            this.layoutManager = layoutManager
            adapter = this@LibraryStatsFragment.adapter
            setHasFixedSize(false)
            // Nested scrolling is off so the grid scrolls with the enclosing NestedScrollView
            // instead of on its own.
            isNestedScrollingEnabled = false
            // The recycler's width is still zero before layout, so the first pre-draw pass
            // recomputes the mode from its measured width.
            OneShotPreDrawListener.add(this) { updateGridLayout() }
        }
        // Only a change in width triggers a recompute; changes in height, such as the list
        // growing, are ignored.
        recycler.addOnLayoutChangeListener { _, left, _, right, _, oldLeft, _, oldRight, _ ->
            if (right - left != oldRight - oldLeft) {
                updateGridLayout()
            }
        }

        // Each emission replaces the adapter list and rebuilds the bar and legend from scratch;
        // clearing both first keeps repeated emissions from stacking duplicate segments and chips.
        viewModel().libraryStats.observe(viewLifecycleOwner) { stats ->
            adapter.submitList(stats.items)
            // An empty library shows the empty card instead of the grid.
            (b.emptyState as FrameLayout).visibility = if (stats.isLibraryEmpty) View.VISIBLE else View.GONE
            statsRoot.visibility = if (stats.isLibraryEmpty) View.GONE else View.VISIBLE
            // One bar segment per format, as wide as its count, and one legend chip per format.
            formatsBar.removeAllViews()
            formatsLegend.removeAllViews()
            stats.formatStats.forEach {
                // Each segment has width 0 and its count as layout weight, so counts 3 and 1 split
                // the bar 75% and 25%, less the 2px end margins; every segment gets the same
                // accent color.
                formatsBar.addView(View(requireContext()).apply { setBackgroundColor(UiExtensions.getAccentColor(context)) },
                    LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, it.count.toFloat()).apply { marginEnd = 2 })
                formatsLegend.addView(Chip(requireContext()).apply { text = "${it.label} ${it.count}" })
            }
        }
        // The observer is attached before this reload is requested, so the refreshed stats reach
        // it.
        viewModel().forceReload(ReloadType.LibraryStats)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, updateGridLayout, tintToolbar and applyThemeColors return early, while
        // refreshAppearance would throw, so its callers must check first.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        if (binding != null) refreshAppearance()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The mode is first taken from the new configuration's screen width, then refined on the
        // next pre-draw pass from the recycler's actual width.
        if (binding == null) return
        val mode = if ((newConfig.screenWidthDp - 24).coerceAtLeast(0) / 3f >= 118f) LibraryStatsGrid.Mode.Comfortable else LibraryStatsGrid.Mode.Compact
        adapter.consume(mode)
        val recycler = (binding!!.progressIndicator as MelodicScreenBinding).recyclerView as RecyclerView
        OneShotPreDrawListener.add(recycler) { updateGridLayout() }
    }

    /**
     * Paints the root, app bar and toolbar with the surface color, applies the status bar colors
     * and toolbar tint, then posts an insets request to the app bar's message queue.
     */
    fun refreshAppearance() {
        val surfaceColor = UiExtensions.getSurfaceColor(requireContext())
        val b = binding!!
        (b.root as CoordinatorLayout).setBackgroundColor(surfaceColor)
        (b.toolbarLayout as AppBarLayout).setBackgroundColor(surfaceColor)
        (b.subtitleView as MaterialToolbar).setBackgroundColor(surfaceColor)
        applyThemeColors(this)
        tintToolbar()
        (b.toolbarLayout as AppBarLayout).post { (b.toolbarLayout as AppBarLayout).requestApplyInsets() }
    }

    fun updateGridLayout() {
        val b = binding ?: return
        val recycler = (b.progressIndicator as MelodicScreenBinding).recyclerView as RecyclerView
        // Content width in dp: padding removed, pixels divided by density. Example: 1080px minus
        // 48px padding at density 2.75 gives 375dp, and 375 / 3 = 125 picks Comfortable. While the
        // width is still 0, it falls back to screen width minus 24dp, as in onViewCreated.
        val availableWidth = (recycler.width - recycler.paddingStart - recycler.paddingEnd).let {
            if (it > 0) (it / resources.displayMetrics.density).toInt() else requireContext().resources.configuration.screenWidthDp - 24
        }
        // Comfortable cells need at least 118dp each across three columns.
        val mode = if (availableWidth.coerceAtLeast(0) / 3f >= 118f) LibraryStatsGrid.Mode.Comfortable else LibraryStatsGrid.Mode.Compact
        // The span count is reset to 6 every time; only the mode passed to the adapter varies with
        // width.
        adapter.consume(mode)
        (recycler.layoutManager as? GridLayoutManager)?.spanCount = 6
    }

    fun tintToolbar() {
        val b = binding ?: return
        val toolbar = b.subtitleView as MaterialToolbar
        val accent = UiExtensions.getAccentColor(requireContext())
        // Keeps the toolbar's own title empty; the separate title text view is the one sized here.
        toolbar.title = null
        UiExtensions.applyTextSize(b.titleView as MaterialTextView, 22f)
        toolbar.setNavigationIconTint(accent)
        // The icon is mutated before tinting so the tint applies to this drawable's own state
        // rather than state it shares, then set back on the toolbar.
        toolbar.navigationIcon?.mutate()?.let {
            it.setTint(accent)
            toolbar.navigationIcon = it
        }
    }

    /**
     * Handles no items, so every selection is reported as not consumed.
     */
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean = false

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        // Clears the menu, so this screen shows no action items, and reapplies the toolbar tint.
        menu.clear()
        tintToolbar()
    }

    companion object {
        /**
         * Sets the surface color on the root, app bar, toolbar, the app bar's status bar
         * foreground and the window's status bar; when the fragment has no binding, it changes
         * nothing.
         */
        @JvmStatic
        fun applyThemeColors(fragment: LibraryStatsFragment) {
            val b = fragment.binding ?: return
            val surfaceColor = UiExtensions.getSurfaceColor(fragment.requireContext())
            (b.root as CoordinatorLayout).setBackgroundColor(surfaceColor)
            (b.toolbarLayout as AppBarLayout).setBackgroundColor(surfaceColor)
            (b.subtitleView as MaterialToolbar).setBackgroundColor(surfaceColor)
            (b.toolbarLayout as AppBarLayout).statusBarForeground = ColorDrawable(surfaceColor)
            fragment.requireActivity().window.statusBarColor = surfaceColor
        }
    }

}
