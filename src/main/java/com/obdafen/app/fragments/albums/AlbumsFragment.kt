package com.obdafen.app.fragments.albums

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.material.textview.MaterialTextView
import com.obdafen.app.R

/** The albums tab (the player's primary detail destination); the first commit has no albums list, so it shows its title. */
class AlbumsFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        MaterialTextView(requireContext()).apply { setText(R.string.album) }
}
