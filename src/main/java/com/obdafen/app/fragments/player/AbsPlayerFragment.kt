package com.obdafen.app.fragments.player

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.ui.listeners.ClickDispatcher
import com.obdafen.app.R
import com.obdafen.app.adapter.album.AlbumCoverPagerAdapter
import com.obdafen.app.fragments.base.AbsMusicServiceFragment
import playback.PlaybackRegistry

/**
 * Base of the now-playing screens: the screen's controls fragment over the album cover pager of
 * the playing queue; a click on the player area goes through ClickDispatcher (clickCode) to onPlayerClick.
 */
abstract class AbsPlayerFragment(private val clickCode: Int) : AbsMusicServiceFragment(0) {
    private var coverPager: ViewPager2? = null

    /** The controls fragment shown by this screen. */
    open fun createControls(): Fragment = AbsPlayerControlsFragment()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(requireContext()).apply {
            id = View.generateViewId()
            orientation = LinearLayout.VERTICAL
            addView(FrameLayout(context).apply { id = R.id.player_controls })
            setOnClickListener(ClickDispatcher(clickCode, this@AbsPlayerFragment))
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every screen holds its controls in R.id.player_controls.
        if (savedInstanceState == null) childFragmentManager.beginTransaction().add(R.id.player_controls, createControls()).commit()
        // The covers fill the space under the controls; a page's position is its queue position, so a swipe plays its song.
        val pager = ViewPager2(requireContext()).apply { id = R.id.pager }
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                PlaybackRegistry.service?.takeIf { it.position != position }?.playSongAt(position)
            }
        })
        (view as ViewGroup).addView(pager, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        coverPager = pager
    }

    override fun onDestroyView() {
        super.onDestroyView()
        coverPager = null
    }

    override fun onQueueRestored() = onQueueChanged()

    override fun onQueueChanged() {
        coverPager?.adapter = AlbumCoverPagerAdapter(this, ArrayList(PlaybackRegistry.queue()))
        updateQueuePosition()
    }

    override fun updateQueuePosition() {
        coverPager?.setCurrentItem(PlaybackRegistry.position(), false)
    }

    /** The player area was clicked: the now-playing screen closes (back). */
    fun onPlayerClick() {
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }
}
