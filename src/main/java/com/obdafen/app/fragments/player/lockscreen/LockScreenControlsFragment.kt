package com.obdafen.app.fragments.player.lockscreen

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.bindings.SliderBinding
import com.obdafen.app.R
import com.obdafen.app.fragments.other.VolumeFragment
import com.obdafen.app.fragments.player.AbsPlayerControlsFragment
import playback.PlaybackRegistry

/**
 * The lock screen's player controls (SliderBinding variant 1): previous, play/pause, next, repeat,
 * shuffle, the volume slider and the song texts; PaletteTarget sets their colours. The song, the
 * song slider and the buttons work as the player's controls do.
 */
class LockScreenControlsFragment : AbsPlayerControlsFragment(R.layout.fragment_lock_screen_controls) {
    @JvmField
    var primaryControlColor = 0

    @JvmField
    var secondaryControlColor = 0

    @JvmField
    var volumeFragment: VolumeFragment? = null

    @JvmField
    var binding: SliderBinding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = SliderBinding(view as ConstraintLayout, view.findViewById(R.id.nextButton),
            view.findViewById(R.id.playPauseButton), view.findViewById(R.id.previousButton), view.findViewById(R.id.progressSlider),
            view.findViewById(R.id.repeatButton), view.findViewById(R.id.shuffleButton), view.findViewById(R.id.playerTitle),
            view.findViewById(R.id.playerArtist), view.findViewById(R.id.currentTime), view.findViewById(R.id.duration))
        super.onViewCreated(view, savedInstanceState)
        val volume = childFragmentManager.fragments.filterIsInstance<VolumeFragment>().firstOrNull()
            ?: VolumeFragment().also { childFragmentManager.beginTransaction().add(R.id.volumeContainer, it).commitNow() }
        volumeFragment = volume
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun updateSong() {
        super.updateSong()
        binding?.valueText?.text = PlaybackRegistry.currentSong().artistName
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
