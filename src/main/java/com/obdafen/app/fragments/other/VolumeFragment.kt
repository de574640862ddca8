/*
 * Builds the slider from the music stream's maximum and current volume and writes only user moves
 * back to that stream. The slider reference exists only between onCreateView and onDestroyView, so
 * setTintColor does nothing before the view is made or after it is gone.
 */
package com.obdafen.app.fragments.other

import android.content.Context
import android.content.res.ColorStateList
import android.media.AudioManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.material.slider.Slider

/** A music-volume slider bound to the stream volume of AudioManager. */
class VolumeFragment : Fragment() {
    private var slider: Slider? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val audioManager = requireContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        return Slider(requireContext()).apply {
            // Slider needs valueTo above its valueFrom of 0, so a stream maximum of 0 gives a
            // range of 0..1.
            valueTo = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC).toFloat().coerceAtLeast(1f)
            stepSize = 1f
            value = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC).toFloat().coerceIn(0f, valueTo)
            // With a step of 1 the value is a whole number, so toInt() is exact; the flags 0 ask
            // for no system volume UI.
            addOnChangeListener { _, v, fromUser ->
                if (fromUser) audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, v.toInt(), 0)
            }
            slider = this
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        slider = null
    }

    /** Tints the slider's thumb and active track. */
    fun setTintColor(color: Int) {
        val tint = ColorStateList.valueOf(color)
        slider?.apply {
            thumbTintList = tint
            trackActiveTintList = tint
        }
    }
}
