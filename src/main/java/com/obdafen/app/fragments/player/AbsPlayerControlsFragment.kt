package com.obdafen.app.fragments.player

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.google.android.material.button.MaterialButton
import com.obdafen.app.R

/**
 * Base of the player controls: an album and an artist button, each wired to the listener that the
 * screen's first-commit click listener gives for action 0 (primary detail) and 1 (secondary).
 */
abstract class AbsPlayerControlsFragment : Fragment() {
    /** The click listener of this screen for the action (0 primary, else secondary detail). */
    abstract fun detailListener(action: Int): View.OnClickListener

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        return LinearLayout(context).apply {
            addView(MaterialButton(context).apply { setText(R.string.album); setOnClickListener(detailListener(0)) })
            addView(MaterialButton(context).apply { setText(R.string.artist); setOnClickListener(detailListener(1)) })
        }
    }
}
