package searchlist

import com.obdafen.app.model.Song
import songlist.SongAdapter

/** The search screen's results; the songs among them are listed. */
open class SearchAdapter : SongAdapter() {
    @JvmField var results: List<Any> = emptyList()

    fun submit(list: List<Any>) {
        results = list
        swapDataSet(list.filterIsInstance<Song>())
    }
}
