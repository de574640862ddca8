package com.obdafen.app.fragments.albums

import com.obdafen.app.fragments.ReloadType
import com.obdafen.app.fragments.base.LibraryRowsFragment
import com.obdafen.app.model.Song

/** The albums tab (the player's primary detail destination): each album's name and artist; a tap lists its songs. */
class AlbumsFragment : LibraryRowsFragment<Map<Long, List<Song>>>(ReloadType.Albums) {
    override fun source() = viewModel.albums

    override fun rows(list: Map<Long, List<Song>>) = list.values.sortedBy { it[0].albumName.lowercase() }
        .map { Row(it[0].albumName, it[0].artistName, "extra_album_id" to it[0].albumId) }
}
