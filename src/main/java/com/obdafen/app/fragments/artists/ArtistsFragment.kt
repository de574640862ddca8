package com.obdafen.app.fragments.artists

import com.obdafen.app.fragments.ReloadType
import com.obdafen.app.fragments.base.LibraryRowsFragment
import com.obdafen.app.model.Artist
import com.obdafen.app.util.TextFormatter

/** The artists tab (the player's secondary detail destination): each artist's name and song count; a tap lists the songs. */
class ArtistsFragment : LibraryRowsFragment<List<Artist>>(ReloadType.Artists) {
    override fun source() = viewModel.artists

    override fun rows(list: List<Artist>) =
        list.map { Row(it.name, TextFormatter.songCountText(requireContext(), it.songCount), "extra_artist_id" to it.id) }
}
