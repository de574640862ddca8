package com.obdafen.app.fragments.genres

import com.obdafen.app.fragments.ReloadType
import com.obdafen.app.fragments.base.LibraryRowsFragment

/** The genres tab: the MediaStore's genre names; a tap lists the genre's songs. */
class GenresFragment : LibraryRowsFragment<List<String>>(ReloadType.Genres) {
    override fun source() = viewModel.genres

    override fun rows(list: List<String>) = list.map { Row(it, "", "extra_genre" to it) }
}
