package com.obdafen.app.fragments.player.tiny

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.appbar.MaterialToolbar
import com.obdafen.app.fragments.player.AbsPlayerFragment
import databinding.FragmentTinyPlayerBinding

/**
 * The tiny now-playing screen (fragment_tiny_player): the player controls over a toolbar that closes it and takes the
 * palette colour, then the album covers. Its toolbar closes it, so the player area has no click (code -1 is never used).
 */
class TinyPlayerFragment : AbsPlayerFragment(-1) {
    var _binding: FragmentTinyPlayerBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentTinyPlayerBinding.inflate(inflater, container, false)
        _binding = binding
        (binding.toolbar as MaterialToolbar).setNavigationOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
