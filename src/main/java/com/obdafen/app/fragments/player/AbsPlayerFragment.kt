package com.obdafen.app.fragments.player

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import app.ui.listeners.ClickDispatcher
import com.obdafen.app.R

/**
 * Base of the now-playing screens: a frame holding the screen's controls fragment; a click on the
 * player area goes through ClickDispatcher (clickCode) to onPlayerClick.
 */
abstract class AbsPlayerFragment(private val clickCode: Int) : Fragment() {
    /** The controls fragment shown by this screen. */
    open fun createControls(): Fragment = AbsPlayerControlsFragment()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(requireContext()).apply {
            id = View.generateViewId()
            setOnClickListener(ClickDispatcher(clickCode, this@AbsPlayerFragment))
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A theme's own container for the controls (R.id.player_controls) comes first, else its root.
        val container = view.findViewById<View>(R.id.player_controls) ?: view
        if (savedInstanceState == null) childFragmentManager.beginTransaction().add(container.id, createControls()).commit()
    }

    /** The player area was clicked: the now-playing screen closes (back). */
    fun onPlayerClick() {
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }
}
