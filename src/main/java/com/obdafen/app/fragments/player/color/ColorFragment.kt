/*
 * Builds its own root instead of the base one: an empty controls container with a toolbar below
 * it, both kept in a ToolbarHostBinding. The accent colour goes into color and onto the root's
 * background before the view is returned. The base onViewCreated then adds the controls fragment
 * from createControls and appends the cover pager under the toolbar.
 */
package com.obdafen.app.fragments.player.color

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.tasks.TaskRunnable
import app.ui.base.ColorTarget
import app.ui.bindings.ToolbarHostBinding
import app.ui.listeners.ClickDispatcher
import com.google.android.material.appbar.MaterialToolbar
import com.obdafen.app.R
import com.obdafen.app.extensions.MelodicViewExtensionsKt
import com.obdafen.app.fragments.player.AbsPlayerFragment

/**
 * The colour now-playing screen: the colour controls over a toolbar; its background and toolbar
 * take the screen colour (TaskRunnable 6 tints the toolbar, AnimatorCallback 0 the background).
 */
class ColorFragment : AbsPlayerFragment(0), ColorTarget {
    @JvmField
    var binding: ToolbarHostBinding? = null

    @JvmField
    var color: Int = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val toolbar = MaterialToolbar(context)
        val root = LinearLayout(context).apply {
            id = View.generateViewId()
            orientation = LinearLayout.VERTICAL
            // The base onViewCreated adds the controls fragment into this R.id.player_controls
            // container. ClickDispatcher code 0 matches the 0 passed to AbsPlayerFragment.
            addView(FrameLayout(context).apply { id = R.id.player_controls })
            addView(toolbar)
            setOnClickListener(ClickDispatcher(0, this@ColorFragment))
        }
        binding = ToolbarHostBinding(root, toolbar, 0)
        // The color field and the background start with the same value.
        color = MelodicViewExtensionsKt.getAccentColor(context)
        root.setBackgroundColor(color)
        // The post runs TaskRunnable 6 after the toolbar is attached.
        toolbar.post(TaskRunnable(6, this))
        return root
    }

    /**
     * The base onViewCreated calls this only when there is no saved state.
     */
    override fun createControls() = ColorPlaybackControlsFragment()

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
