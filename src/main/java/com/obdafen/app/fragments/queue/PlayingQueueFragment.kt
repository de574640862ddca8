/*
 * Shows the current playback queue as a reorderable, swipeable list under a toolbar whose subtitle
 * gives the total length of the songs after the current one, with a button that clears the queue.
 * onViewCreated finds the required views, themes them and wraps the queue adapter first for
 * dragging, then for swiping. It also attaches the helpers and scrolls to the song after the
 * current one. The queue callbacks read PlaybackRegistry again, push the new queue or position
 * into the adapter and rebuild the subtitle. onPause cancels any drag in progress. onDestroy
 * releases the helpers, unhooks the wrapped adapter and, while songs remain, tells MainActivity
 * the queue was closed.
 */
package com.obdafen.app.fragments.queue

import androidx.navigation.fragment.NavHostFragment
import adapters.QueueAdapter
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import animation.QueueItemAnimator
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.obdafen.app.R
import com.obdafen.app.activities.MainActivity
import com.obdafen.app.fragments.base.AbsMusicServiceFragment
import com.obdafen.app.model.Song
import com.obdafen.app.util.TextFormatter
import com.obdafen.app.views.TopAppBarLayout
import app.ui.bindings.ChipBinding
import app.ui.bindings.ErrorDetailsBinding
import dragdrop.DragHelper
import dragdrop.ScrollListener
import app.tasks.ShortcutUpdater
import playback.PlaybackRegistry
import swipe.SwipeHelper
import app.ui.ViewHelpers
import app.adapter.forwarding.ForwardingAdapter

class PlayingQueueFragment : AbsMusicServiceFragment(R.layout.fragment_playing_queue) {

    var _binding: ChipBinding? = null
    /**
     * Non-null view of _binding; reading it before onViewCreated assigns _binding throws a
     * NullPointerException, so every callback below relies on the view already existing.
     */
    private val binding get() = _binding!!
    /**
     * Outermost adapter of the wrapper chain, the one set on the RecyclerView; onDestroy unhooks
     * this one, not queueAdapter.
     */
    var adapter: ForwardingAdapter? = null
    var dragHelper: DragHelper? = null
    var swipeHelper: SwipeHelper? = null
    var decoration: ShortcutUpdater? = null
    var queueAdapter: QueueAdapter? = null
    /**
     * Assigned only in onViewCreated; updateQueuePosition scrolls through it, so that callback
     * must not run before the view exists.
     */
    lateinit var linearLayoutManager: LinearLayoutManager

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Required views are looked up one by one; the first missing one is reported
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val appBarLayout = com.bumptech.glide.UiUtils.findChildViewById(view, R.id.appBarLayout) as TopAppBarLayout?
            ?: throw missingView(R.id.appBarLayout)
        val clearQueue = com.bumptech.glide.UiUtils.findChildViewById(view, R.id.clearQueue) as ExtendedFloatingActionButton?
            ?: throw missingView(R.id.clearQueue)
        // This view is only checked for presence; no reference to it is kept.
        com.bumptech.glide.UiUtils.findChildViewById(view, android.R.id.empty) as FrameLayout?
            ?: throw missingView(android.R.id.empty)
        val melodicEmpty = com.bumptech.glide.UiUtils.findChildViewById<View>(view, R.id.melodicEmpty)
            ?: throw missingView(R.id.melodicEmpty)
        ErrorDetailsBinding.bind(melodicEmpty)
        val recyclerView = com.bumptech.glide.UiUtils.findChildViewById(view, R.id.recyclerView) as RecyclerView?
            ?: throw missingView(R.id.recyclerView)
        // Later code reaches these views through binding with casts rather than through the locals
        // found above.
        _binding = ChipBinding(view, appBarLayout, clearQueue, recyclerView, 8)
        appBarLayout.toolbar.subtitle = buildSubtitle()
        (binding.appBarLayout as TopAppBarLayout).toolbar.setTitleCentered(false)
        // One palette supplies the button's background and its text and icon tint, plus the
        // subtitle color set below.
        val palette = util.FloatMath.themeColors(requireContext())
        (binding.clearQueue as ExtendedFloatingActionButton).backgroundTintList =
            ColorStateList.valueOf(palette.accentColor)
        (binding.clearQueue as ExtendedFloatingActionButton).setTextColor(palette.onAccentColor)
        (binding.clearQueue as ExtendedFloatingActionButton).iconTint =
            ColorStateList.valueOf(palette.onAccentColor)
        (binding.appBarLayout as TopAppBarLayout).toolbarBinding?.let {
            (it.toolbar as MaterialToolbar).updateLayoutParams<AppBarLayout.LayoutParams> {
                // With no scroll flags, the toolbar stays pinned while the queue list scrolls.
                scrollFlags = 0
            }
        }
        val toolbar = (binding.appBarLayout as TopAppBarLayout).toolbar
        toolbar.setNavigationOnClickListener {
            NavHostFragment.findNavController(this).navigateUp()
        }
        toolbar.setTitle(R.string.now_playing_queue)
        toolbar.setTitleTextAppearance(toolbar.context, R.style.TextAppearance_Melodic_ScreenTitle)
        toolbar.setSubtitleTextColor(palette.textSecondary)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        com.obdafen.app.extensions.MelodicViewExtensionsKt.applyToolbarTitleStyle(toolbar, null)
        (binding.appBarLayout as TopAppBarLayout).setTitleTextSize(22.0f)
        decoration = ShortcutUpdater(11)
        dragHelper = DragHelper()
        swipeHelper = SwipeHelper()
        val activity = requireActivity()
        // The adapter starts from a copy of the registry's queue and position; later changes reach
        // it only through swapDataSet or currentPosition.
        val initialQueue = PlaybackRegistry.queue().toMutableList()
        val initialPosition = PlaybackRegistry.position()
        queueAdapter =
            QueueAdapter(
                activity,
                initialQueue,
                initialPosition
            )
        // The queue adapter is wrapped for dragging first, then for swiping
        val helper = dragHelper
        // Drag wrapping must come first, because the swipe helper wraps the adapter returned here
        // and the list shows that outer result.
        adapter =
            helper?.createWrappedAdapter(queueAdapter!!)
        val swipe = swipeHelper
        adapter = if (adapter != null && swipe != null) {
            swipe.createWrappedAdapter(adapter!!)
        } else {
            null
        }
        linearLayoutManager = LinearLayoutManager(requireContext())
        val queueList = binding.recyclerView as RecyclerView
        queueList.layoutManager = linearLayoutManager
        queueList.adapter = adapter
        queueList.itemAnimator = QueueItemAnimator()
        // The helpers are attached only after the list has its layout manager and adapter.
        decoration?.attachRecyclerView(queueList)
        dragHelper?.attachRecyclerView(queueList)
        swipeHelper?.attachRecyclerView(queueList)
        // Puts the song after the current one at the top with zero offset; with position 4, index
        // 5 becomes the first visible row.
        linearLayoutManager.scrollToPositionWithOffset(PlaybackRegistry.position() + 1, 0)
        (binding.recyclerView as RecyclerView).addOnScrollListener(ScrollListener(3, this))
        (binding.recyclerView as RecyclerView).addOnChildAttachStateChangeListener(app.ui.helpers.ViewTransitionCallback())
        (binding.clearQueue as ExtendedFloatingActionButton).setOnClickListener { PlaybackRegistry.musicService?.clearQueue() }
        (this.activity as MainActivity).onQueueOpened()
    }

    /**
     * Sums durations from position + 1 to the end of the service queue; with 5 songs and position
     * 1, indexes 2, 3 and 4 are added. At the last song the range is empty and the sum is 0. With
     * no service the duration stays -1.
     */
    fun buildSubtitle(): String {
        val position = PlaybackRegistry.position()
        var duration = -1L
        PlaybackRegistry.musicService?.let {
            duration =
                mutableListOf<Song>().run {
                    for (i in position + 1 until it.queue.size) {
                        add(it.queue[i])
                    }
                    sumOf(Song::duration)
                }
        }
        return TextFormatter.buildInfoString(
            resources.getString(R.string.up_next),
            TextFormatter.formatDuration(duration)
        )
    }

    /**
     * An empty queue leaves the screen instead of showing an empty list; otherwise the adapter
     * gets the new queue and position, and the subtitle is rebuilt.
     */
    override fun onQueueChanged() {
        if (PlaybackRegistry.queue().isEmpty()) {
            NavHostFragment.findNavController(this).navigateUp()
        } else {
            queueAdapter?.let {
                it.swapDataSet(
                    PlaybackRegistry.position(),
                    PlaybackRegistry.queue()
                )
            }
            (binding.appBarLayout as TopAppBarLayout).toolbar.subtitle = buildSubtitle()
        }
    }

    /**
     * Every row is redrawn because both the old and the new current rows change. stopScroll halts
     * any fling so the jump to the next song is not overridden.
     */
    override fun updateQueuePosition() {
        queueAdapter?.let {
            it.currentPosition = PlaybackRegistry.position()
            it.notifyDataSetChanged()
        }
        (binding.recyclerView as RecyclerView).stopScroll()
        linearLayoutManager.scrollToPositionWithOffset(PlaybackRegistry.position() + 1, 0)
        (binding.appBarLayout as TopAppBarLayout).toolbar.subtitle = buildSubtitle()
    }

    /**
     * Same refresh as onQueueChanged, but it does not navigate back when the queue is empty.
     */
    override fun onQueueRestored() {
        queueAdapter?.let {
            it.swapDataSet(
                PlaybackRegistry.position(),
                PlaybackRegistry.queue()
            )
        }
        (binding.appBarLayout as TopAppBarLayout).toolbar.subtitle = buildSubtitle()
    }

    /**
     * The helpers are released before the wrapped adapter is unhooked, and all references are
     * cleared before super.onDestroy.
     */
    override fun onDestroy() {
        dragHelper?.let {
            it.release()
            dragHelper = null
        }
        swipeHelper?.let {
            it.release()
            swipeHelper = null
        }
        adapter?.let {
            com.bumptech.glide.AppUtils.unhookForwardingAdapters(it)
            adapter = null
        }
        queueAdapter = null
        super.onDestroy()
        if (PlaybackRegistry.queue().isNotEmpty()) {
            (activity as MainActivity).onQueueClosed()
        }
    }

    /**
     * Cancels a drag that is still in progress before the fragment leaves the foreground.
     */
    override fun onPause() {
        dragHelper?.cancelDrag(false)
        super.onPause()
    }
}
