package playback

import com.obdafen.app.model.Song

/** A song of the playing history (table HistoryEntity) with the time it was last played. */
data class HistoryEntry(val song: Song, val timePlayed: Long)
