package playback

import com.obdafen.app.model.Song

/** How often a song was played (table PlayCountEntity), and when last. */
data class PlayCount(val song: Song, val timePlayed: Long, val playCount: Int)
