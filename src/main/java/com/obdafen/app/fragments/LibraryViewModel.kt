package com.obdafen.app.fragments

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import android.os.Environment
import android.provider.MediaStore
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.misc.LibraryFormat
import app.ui.base.ColorTarget
import com.obdafen.app.R
import com.obdafen.app.db.PlaylistEntity
import com.obdafen.app.db.PlaylistWithSongs
import com.obdafen.app.db.SongEntity
import com.obdafen.app.model.Artist
import com.obdafen.app.model.DecadeBucket
import com.obdafen.app.model.Home
import com.obdafen.app.model.LibraryFormatStat
import com.obdafen.app.model.LibraryStatCard
import com.obdafen.app.model.LibraryStatItem
import com.obdafen.app.model.LibraryStatNav
import com.obdafen.app.model.LibraryStatWeight
import com.obdafen.app.model.LibraryStatsSnapshot
import com.obdafen.app.model.Song
import com.obdafen.app.repository.RealRoomRepository
import dao.toSongEntity
import database.BlacklistDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.misc.AppPreferences
import java.io.File

/**
 * The library for the screens: songs from the MediaStore (blacklisted folders left out), playlists
 * from the Room database through RealRoomRepository, and what is derived from them (artists,
 * albums, genres, home sections, suggestions, library stats). Loads run on the IO dispatcher.
 */
class LibraryViewModel(
    private val roomRepository: RealRoomRepository,
    private val contentResolver: ContentResolver,
) : ViewModel(), ColorTarget {
    /** One worker in launch order, so a reload launched after a delete sees it. */
    private val io = Dispatchers.IO.limitedParallelism(1)
    val songs = MutableLiveData<List<Song>>()
    /** Songs grouped by album id. */
    val albums = MutableLiveData<Map<Long, List<Song>>>()
    val artists = MutableLiveData<List<Artist>>()
    /** Genre names of the MediaStore. */
    val genres = MutableLiveData<List<String>>()
    val playlists = MutableLiveData<List<PlaylistWithSongs>>()
    val homeSections = MutableLiveData<List<Home>>()
    val suggestions = MutableLiveData<List<Song>>()
    internal val libraryStats = MutableLiveData<LibraryStatsSnapshot>()
    /** The colour extracted from the current artwork, for the screens that follow it. */
    val colorState = MutableLiveData<Int>()
    /** Set to true when the import picker should open; the host opens it and sets false. */
    val importPickerRequest = MutableLiveData(false)

    /** All music of the MediaStore, in order (title by default), outside blacklisted folders. Blocking. */
    fun loadSongs(order: String = "title"): List<Song> {
        val blacklist = BlacklistDatabase.getInstance(roomRepository.context).getPaths()
        val selection = "is_music = 1 AND title != ''" + " AND _data NOT LIKE ?".repeat(blacklist.size)
        val args = blacklist.map { it.trimEnd('/') + "/%" }.toTypedArray()
        val columns = arrayOf("_id", "title", "track", "year", "duration", "_data", "date_modified", "album_id",
            "album", "artist_id", "artist", "composer", "album_artist")
        return contentResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, columns, selection, args, order)?.use { c ->
            buildList {
                while (c.moveToNext()) add(Song(c.getLong(0), c.getString(1).orEmpty(), c.getInt(2), c.getInt(3), c.getLong(4),
                    c.getString(5).orEmpty(), c.getLong(6), c.getLong(7), c.getString(8).orEmpty(), c.getLong(9),
                    c.getString(10).orEmpty(), c.getString(11), c.getString(12)))
            }
        } ?: emptyList()
    }

    /** Creates a playlist of the songs and reloads the playlists. */
    fun createPlaylist(context: Context, name: String, songs: List<Song>) = viewModelScope.launch(io) {
        val dao = roomRepository.database
        val id = dao.insertPlaylist(PlaylistEntity(0L, name.ifBlank { context.getString(R.string.app_name) }))
        dao.addSongsToPlaylist(songs.map { it.toSongEntity(id) })
        forceReload(ReloadType.Playlists)
    }

    /** Asks the host to open the picker of a playlist file to import. */
    fun openImportPicker() {
        importPickerRequest.postValue(true)
    }

    /**
     * Imports the m3u playlist file at uri: its entries naming library songs (full paths, or paths
     * relative to a folder) become a playlist named after the file. An unreadable file adds nothing.
     */
    fun importPlaylist(context: Context, uri: Uri) = viewModelScope.launch(io) {
        val entries = runCatching { contentResolver.openInputStream(uri)!!.bufferedReader().use { it.readLines() } }.getOrNull()
            ?.map { it.trim().replace('\\', '/') }?.filter { it.isNotEmpty() && !it.startsWith("#") } ?: return@launch
        val library = loadSongs()
        val songs = entries.mapNotNull { entry -> library.firstOrNull { it.data == entry || it.data.endsWith("/" + entry.removePrefix("./")) } }
        val file = runCatching { contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null) }.getOrNull()
            ?.use { if (it.moveToFirst()) it.getString(0) else null } ?: uri.lastPathSegment.orEmpty()
        createPlaylist(context, file.substringAfterLast('/').substringAfterLast(':').substringBeforeLast('.'), songs)
    }

    /** Reloads everything from the MediaStore and the database. */
    fun refreshLibrary() {
        ReloadType.values().forEach { forceReload(it) }
    }

    fun renameRoomPlaylist(id: Long, name: String) = viewModelScope.launch(io) {
        roomRepository.database.renamePlaylist(id, name)
        fetchPlaylists()
    }

    fun deletePlaylistEntities(playlists: List<PlaylistEntity>) = viewModelScope.launch(io) {
        // Read before the delete so it can be matched against the removed entities; -1 means no
        // favorites id is stored, so only positive ids are checked.
        val favoritesId = AppPreferences.prefs.getLong("favorites_playlist_id", -1L)
        roomRepository.database.playlistDao().delete(playlists)

        // Clear the stored favorites playlist if it was among the deleted ones
        if (favoritesId > 0 && playlists.isNotEmpty()) {
            if (playlists.any { it.id == favoritesId }) {
                AppPreferences.favoritesPlaylistId = -1L
            }
        }

        fetchPlaylists()
        fetchLibraryStats()

        fetchHomeSections()
    }

    /**
     * Each list type also refreshes library stats; stats, home sections and suggestions reload
     * alone.
     */
    fun forceReload(type: ReloadType) = viewModelScope.launch(io) {
        when (type) {
            ReloadType.Songs -> {
                fetchSongs()
                fetchLibraryStats()
            }
            ReloadType.Albums -> {
                fetchAlbums()
                fetchLibraryStats()
            }
            ReloadType.Artists -> {
                fetchArtists()
                fetchLibraryStats()
            }
            ReloadType.Genres -> {
                fetchGenres()
                fetchLibraryStats()
            }
            ReloadType.Playlists -> {
                fetchPlaylists()
                fetchLibraryStats()
            }
            ReloadType.LibraryStats -> {
                fetchLibraryStats()
            }
            ReloadType.HomeSections -> {
                fetchHomeSections()
            }
            ReloadType.Suggestions -> {
                fetchSuggestions()
            }
        }
    }

    fun removeSongsFromPlaylist(songs: List<SongEntity>) = viewModelScope.launch(io) {
        roomRepository.deleteSongsInPlaylist(songs)
        // This starts a separate coroutine after the delete returns; this coroutine does not wait
        // for the reload to finish.
        forceReload(ReloadType.Playlists)
    }

    /**
     * Unlike removeSongsFromPlaylist, no reload follows here.
     */
    fun deleteSongsInPlaylists(playlists: List<PlaylistEntity>) = viewModelScope.launch(io) {
        roomRepository.deletePlaylistSongs(playlists)
    }

    private fun fetchSongs() = songs.postValue(loadSongs())

    private fun fetchAlbums() = albums.postValue(loadSongs().groupBy { it.albumId })

    private fun fetchArtists() = artists.postValue(
        loadSongs().groupBy { it.artistId }.map { (id, list) -> Artist(id, list[0].artistName, list.size) }.sortedBy { it.name.lowercase() }
    )

    private fun fetchGenres() = genres.postValue(
        contentResolver.query(MediaStore.Audio.Genres.EXTERNAL_CONTENT_URI, arrayOf("name"), null, null, "name")?.use { c ->
            buildList { while (c.moveToNext()) c.getString(0)?.takeIf { it.isNotBlank() }?.let(::add) }
        } ?: emptyList()
    )

    private fun fetchPlaylists() = playlists.postValue(roomRepository.database.playlistWithSongsList())

    private fun fetchSuggestions() = suggestions.postValue(loadSongs().shuffled().take(10))

    /** Recently played, most played and last added songs, each section when not empty. */
    private fun fetchHomeSections() {
        val dao = roomRepository.database
        homeSections.postValue(listOf(
            Home(dao.history().map { it.song }.take(10), 0, R.string.home_recently_played),
            Home(dao.playCounts().map { it.song }.take(10), 1, R.string.home_most_played),
            Home(loadSongs().sortedByDescending { it.dateModified }.take(10), 2, R.string.home_last_added),
        ).filter { it.arrayList.isNotEmpty() })
    }

    /**
     * The cards of the library stats screen, computed from the songs, playlists and play counts,
     * and the songs per format (file extension).
     */
    private fun fetchLibraryStats() {
        val all = loadSongs()
        if (all.isEmpty()) return libraryStats.postValue(LibraryStatsSnapshot(emptyList(), emptyList(), true))
        val dao = roomRepository.database
        val playCounts = dao.playCounts()
        val played = playCounts.map { it.song.id }.toSet()
        fun metric(id: String, label: Int, value: Int, icon: Int, tab: Int) = LibraryStatItem.Metric(LibraryStatCard(
            id, label, LibraryFormat.formatCount(value), null, icon, LibraryStatWeight.THIRD, LibraryStatNav.BottomTab(tab)))
        val lossless = all.count { File(it.data).extension.lowercase() in LibraryFormat.LOSSLESS_EXTENSIONS }
        val bytes = all.sumOf { File(it.data).length() }
        val total = Environment.getExternalStorageDirectory().totalSpace.coerceAtLeast(1L)
        val decades = all.filter { it.year > 0 }.groupBy { it.year / 10 * 10 }.toSortedMap()
            .map { (decade, list) -> DecadeBucket(LibraryFormat.formatYear(decade), list.size) }
        val explored = all.count { it.id in played }
        val formats = all.groupingBy { File(it.data).extension.uppercase() }.eachCount()
            .map { (label, count) -> LibraryFormatStat(label, count) }.sortedByDescending { it.count }
        libraryStats.postValue(LibraryStatsSnapshot(listOfNotNull(
            metric("songs", R.string.stats_songs, all.size, R.drawable.ic_library_music, R.id.action_song),
            metric("albums", R.string.stats_albums, all.distinctBy { it.albumId }.size, R.drawable.ic_album, R.id.action_album),
            metric("artists", R.string.stats_artists, all.distinctBy { it.artistId }.size, R.drawable.ic_artist, R.id.action_artist),
            metric("playlists", R.string.stats_playlists, dao.playlists().size, R.drawable.ic_playlist_play, R.id.action_playlist),
            LibraryStatItem.PercentDonut("explored", R.string.stats_explored_title, R.string.stats_explored_subtitle,
                explored * 100 / all.size, explored, all.size, nav = LibraryStatNav.None),
            playCounts.firstOrNull()?.let {
                LibraryStatItem.TopSpotlight("top_song", R.string.stats_top_song, it.song.title, it.song.artistName, it.song, LibraryStatNav.None)
            },
            LibraryStatItem.QualityBar(lossless, all.size - lossless, lossless * 100 / all.size),
            LibraryStatItem.StorageBar(String.format("%.1f MB", bytes / 1048576.0), (bytes.toDouble() / total).toFloat().coerceIn(0f, 1f)),
            decades.takeIf { it.isNotEmpty() }?.let {
                LibraryStatItem.DecadeBars(it, "${it.first().label} – ${it.last().label}", LibraryStatNav.None)
            },
            LibraryStatItem.NeverPlayedCta(all.size - explored, LibraryStatNav.BottomTab(R.id.action_song)),
        ), formats))
    }
}
