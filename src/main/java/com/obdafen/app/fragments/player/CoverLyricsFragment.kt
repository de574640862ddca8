package com.obdafen.app.fragments.player

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.tasks.TaskRunnable
import com.google.android.material.textview.MaterialTextView
import com.obdafen.app.lyrics.CoverLrcView

/**
 * Lyrics over the album cover: the synced lyrics view, or the current and next plain line. Until
 * lyrics are set the views are cleared and hidden (TaskRunnable's default case).
 */
class CoverLyricsFragment : Fragment() {
    /** The root of the lyrics views; null while no view exists. */
    @JvmField
    var binding: LinearLayout? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(CoverLrcView(context))
            addView(MaterialTextView(context))
            addView(MaterialTextView(context))
        }
        binding = root
        root.post(TaskRunnable(-1, this))
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    fun getLyricsView(): CoverLrcView = binding!!.getChildAt(0) as CoverLrcView

    fun getLineText(): TextView = binding!!.getChildAt(1) as TextView

    fun getNextLineText(): TextView = binding!!.getChildAt(2) as TextView
}
