package com.obdafen.app.fragments.player.tiny

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.material.appbar.MaterialToolbar
import com.obdafen.app.R
import com.obdafen.app.fragments.player.AbsPlayerControlsFragment
import databinding.FragmentTinyPlayerBinding

/** The tiny now-playing screen (fragment_tiny_player): the player controls over a toolbar that closes it and takes the palette colour. */
class TinyPlayerFragment : Fragment() {
    var _binding: FragmentTinyPlayerBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentTinyPlayerBinding.inflate(inflater, container, false)
        _binding = binding
        (binding.toolbar as MaterialToolbar).setNavigationOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState == null) childFragmentManager.beginTransaction().add(R.id.player_controls, AbsPlayerControlsFragment()).commit()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
