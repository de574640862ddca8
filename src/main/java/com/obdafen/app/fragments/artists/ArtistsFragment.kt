package com.obdafen.app.fragments.artists

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.material.textview.MaterialTextView
import com.obdafen.app.R

/** The artists tab (the player's secondary detail destination); the first commit has no artists list, so it shows its title. */
class ArtistsFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        MaterialTextView(requireContext()).apply { setText(R.string.artist) }
}
