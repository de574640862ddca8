/*
 * A bottom sheet for picking the audio fade duration. onCreateView builds the views in code: a
 * title, a value label, a slider and a row with cancel and set buttons. The slider starts at the
 * stored "audio_fade_duration" value. It wraps these views in a MelodicPlaylistNameBinding, which
 * lives from onCreateView until onDestroyView, and hands the two buttons to DurationClickListener.
 */
package com.obdafen.app.preferences

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.misc.AppPreferences
import app.ui.bindings.MelodicPlaylistNameBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.slider.Slider
import com.google.android.material.textview.MaterialTextView
import com.obdafen.app.R
import preferences.DurationClickListener

/** The audio fade duration sheet: a 0..1000 ms slider from "audio_fade_duration"; set saves it, cancel closes. */
class DurationPreferenceDialog : BottomSheetDialogFragment() {
    /**
     * Null outside the view's lifetime, so a click handler must not read it after onDestroyView.
     */
    @JvmField
    var binding: MelodicPlaylistNameBinding? = null

    override fun getTheme(): Int = R.style.MelodicBottomSheetDialog

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val title = MaterialTextView(context).apply { setText(R.string.pref_title_audio_fade) }
        val value = MaterialTextView(context)
        // The slider runs from 0 to 1000 ms in steps of 100.
        val slider = Slider(context).apply {
            valueTo = 1000f
            stepSize = 100f
            // The stored value is clamped first, so a stored 1500 shows as 1000 and a stored -50
            // as 0.
            this.value = AppPreferences.sharedPreferences.getInt("audio_fade_duration", 0).coerceIn(0, 1000).toFloat()
            addOnChangeListener { _, v, _ -> value.text = "${v.toInt()} ms" }
        }
        // The change listener fires only on later moves, so the label gets the starting value
        // here.
        value.text = "${slider.value.toInt()} ms"
        val cancel = MaterialButton(context).apply { setText(R.string.action_cancel) }
        val set = MaterialButton(context).apply { setText(R.string.action_set) }
        val buttons = LinearLayout(context).apply { addView(cancel); addView(set) }
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            val pad = (24 * resources.displayMetrics.density).toInt()
            setPadding(pad, pad, pad, pad)
            listOf(title, value, slider, buttons).forEach(::addView)
        }
        // The null argument fills a slot of the binding that this sheet has no view for.
        binding = MelodicPlaylistNameBinding(root, set, cancel, null, value, slider, title)
        // Set gets action 0 and cancel gets action 1, and both carry this sheet.
        set.setOnClickListener(DurationClickListener(this, 0))
        cancel.setOnClickListener(DurationClickListener(this, 1))
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        @JvmStatic
        fun newInstance() = DurationPreferenceDialog()
    }
}
