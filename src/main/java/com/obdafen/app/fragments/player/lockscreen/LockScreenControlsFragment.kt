package com.obdafen.app.fragments.player.lockscreen

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.ui.bindings.SliderBinding
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.slider.Slider
import com.google.android.material.textview.MaterialTextView
import com.obdafen.app.fragments.other.VolumeFragment

/**
 * The lock screen's player controls (SliderBinding variant 1): previous, play/pause, next, repeat,
 * shuffle, the volume slider and the song texts; PaletteTarget sets their colours.
 */
class LockScreenControlsFragment : Fragment() {
    @JvmField
    var primaryControlColor = 0

    @JvmField
    var secondaryControlColor = 0

    @JvmField
    var volumeFragment: VolumeFragment? = null

    @JvmField
    var binding: SliderBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val root = ConstraintLayout(context).apply { id = View.generateViewId() }
        fun button() = AppCompatImageButton(context).also(root::addView)
        fun text() = MaterialTextView(context).also(root::addView)
        val next = button()
        val playPause = FloatingActionButton(context).also(root::addView)
        val previous = button()
        val slider = Slider(context).also(root::addView)
        binding = SliderBinding(root, next, playPause, previous, slider, button(), button(), text(), text(), text(), text())
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val volume = childFragmentManager.fragments.filterIsInstance<VolumeFragment>().firstOrNull()
            ?: VolumeFragment().also { childFragmentManager.beginTransaction().add(view.id, it).commitNow() }
        volumeFragment = volume
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /** Tints the repeat button (countText) with the primary control colour. */
    fun updateRepeatState() = tint(binding?.countText, primaryControlColor)

    /** Tints the shuffle button (plusButton) with the primary control colour. */
    fun updateShuffleState() = tint(binding?.plusButton, primaryControlColor)

    /** Tints previous and next with the secondary control colour. */
    fun updatePrevNextColor() {
        tint(binding?.leftButton, secondaryControlColor)
        tint(binding?.minButton, secondaryControlColor)
    }

    private fun tint(view: View?, color: Int) {
        (view as? AppCompatImageButton)?.imageTintList = ColorStateList.valueOf(color)
    }
}
