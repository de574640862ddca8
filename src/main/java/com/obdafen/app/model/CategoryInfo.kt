package com.obdafen.app.model

import com.obdafen.app.R

/** A library tab and whether it shows in the bottom navigation; stored as JSON through Gson. */
data class CategoryInfo(val category: Category, var visible: Boolean) {
    /** The library tabs; id is the tab's menu item and navigation destination id. */
    enum class Category(val id: Int) {
        Home(R.id.action_home),
        Songs(R.id.action_song),
        Albums(R.id.action_album),
        Artists(R.id.action_artist),
        Playlists(R.id.action_playlist),
        Genres(R.id.action_genre),
        Folder(R.id.action_folder),
        Search(R.id.action_search),
    }
}
