/*
 * Drives the playlists tab of the main activity under Robolectric. A test content provider
 * supplies the audio songs, and some tests also seed playlists straight into the Room database.
 * Each test opens the tab through openPlaylists, acts through real clicks on tiles, sheets and
 * dialogs, then waits with idleUntil until the asynchronously loaded lists or the database reach
 * the expected state. Tiles are found by laying out the RecyclerView by hand and adding one to the
 * index, because the concat adapter's first adapter shows one item before the playlist tiles. Koin
 * is stopped after each test so global state does not carry into the next one.
 */
package com.obdafen.app.playlists

import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.shape.MaterialShapeDrawable
import com.obdafen.app.R
import com.obdafen.app.activities.MainActivity
import com.obdafen.app.dialogs.CreateAutoPlaylistDialog
import com.obdafen.app.player.PlayerTestSupport
import com.obdafen.app.db.PlaylistEntity
import com.obdafen.app.db.PlaylistWithSongs
import com.obdafen.app.model.Song
import com.obdafen.app.repository.RealRoomRepository
import app.playlist.adapter.PlaylistsAdapter
import dao.toSongEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import songlist.SongAdapter

/** L4 playlists screen and L6 the auto playlist sheet, over songs of a seeded MediaStore. */
@RunWith(RobolectricTestRunner::class)
class PlaylistsTest {
    /** MediaStore audio rows: id, title, artist; the other columns plain values. */
    class Media : ContentProvider() {
        override fun onCreate() = true
        /**
         * Ignores the uri, selection and sort order and always returns the same three songs. Each
         * row is built in the column order of the requested projection, which must be non-null.
         * With the keyword rock over title and artist, song 1 matches by its title Rock Song and
         * song 2 by its artist Rockers, so two songs qualify and song 3 does not.
         */
        override fun query(u: Uri, p: Array<String>?, s: String?, a: Array<String>?, sortOrder: String?) = MatrixCursor(p).apply {
            listOf(Triple(1L, "Rock Song", "Band"), Triple(2L, "Quiet", "Rockers"), Triple(3L, "Calm", "Solo")).forEach { (id, t, ar) ->
                addRow(p!!.map { when (it) { "_id" -> id; "title" -> t; "artist" -> ar; "_data" -> "/music/$t.mp3"; "album" -> "Album"
                    "composer", "album_artist" -> null; else -> 1 } })
            }
        }
        /**
         * Writes change nothing and report that no row was touched; only query matters to these
         * tests.
         */
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    /**
     * Stops the global Koin context so objects created during one test's launch do not leak into
     * the next test.
     */
    @After
    fun stopKoin() = GlobalContext.stopKoin()

    /**
     * Idles the main looper, then sleeps 30 ms so background work can finish and post back, for at
     * most 100 rounds (about three seconds). The final assert turns a timeout into a test failure
     * instead of a hang.
     */
    private fun idleUntil(done: () -> Boolean) {
        repeat(100) { if (done()) return; ShadowLooper.idleMainLooper(); Thread.sleep(30) }
        assertTrue(done())
    }

    /**
     * Collects the text of every TextView in the subtree, depth first, with a parent before its
     * children, so assertions can find a tile or sheet row by its visible strings.
     */
    private fun texts(v: View): List<String> = (if (v is TextView) listOf(v.text.toString()) else emptyList()) +
        (if (v is android.view.ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else emptyList())

    private fun openPlaylists(): Pair<MainActivity, Fragment> {
        // The test provider is registered under the media authority before launch, so the
        // activity's MediaStore queries read its three songs.
        Robolectric.setupContentProvider(Media::class.java, "media")
        val activity = PlayerTestSupport.launchMain().get()
        activity.findViewById<View>(R.id.action_playlist).performClick()
        ShadowLooper.idleMainLooper()
        // The tab's fragment is the primary navigation fragment inside the nav host, which is
        // itself the activity's primary navigation fragment. The tests cast its root view to the
        // RecyclerView.
        return activity to activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment!!
    }

    private fun autoSheet(screen: Fragment): CreateAutoPlaylistDialog {
        screen.requireView().findViewById<View>(R.id.createAutoPlaylistButton).performClick()
        ShadowLooper.idleMainLooper()
        // The sheet is shown in the screen's child fragment manager, so it is looked up there by
        // its tag. The cast fails if the click did not show it.
        return screen.childFragmentManager.findFragmentByTag("CreateAutoPlaylistDialog") as CreateAutoPlaylistDialog
    }

    private fun CreateAutoPlaylistDialog.confirm(keyword: String, title: Boolean, artist: Boolean) {
        val b = binding!!
        // Of the eight field switches, only title (index 0) and artist (index 1) can end up
        // checked and every other field is switched off. So confirm with both flags false leaves
        // no field selected.
        listOf(b.switchTitle, b.switchArtist, b.switchAlbumArtist, b.switchAlbum, b.switchComposer, b.switchYear, b.switchFilename, b.switchFolder)
            .forEachIndexed { i, s -> s.isChecked = (i == 0 && title) || (i == 1 && artist) }
        b.keywordInput.setText(keyword)
        b.confirmButton.performClick()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun autoPlaylistBecomesATileThatOpensItsDetails() {
        val (activity, screen) = openPlaylists()
        // The keyword is padded with spaces; the tile is expected to show it trimmed, as rock.
        autoSheet(screen).confirm(" rock ", title = true, artist = true)
        val list = screen.requireView() as RecyclerView
        // Item 0 comes from the concat adapter's first adapter, so a count of 2 means exactly one
        // playlist tile exists.
        idleUntil { list.adapter!!.itemCount == 2 }
        // Robolectric lays nothing out on its own. Without this measure and layout pass,
        // findViewByPosition would find no child view.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        val tile = list.layoutManager!!.findViewByPosition(1)!!
        val texts = texts(tile)
        assertTrue(texts.toString(), "rock" in texts && texts.any { it.startsWith("2 songs") })
        tile.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.playlistDetailsFragment, activity.navController.currentDestination!!.id)
        // The details screen receives the new playlist's database id as an argument, which is
        // expected to be positive.
        assertTrue(activity.navController.currentBackStackEntry!!.arguments!!.getLong("extra_playlist_id") > 0)
    }

    @Test
    fun autoPlaylistSheetRefusesWhatCannotMatch() {
        val (activity, screen) = openPlaylists()
        val sheet = autoSheet(screen)
        // A blank keyword is refused with an error on the keyword field. The same sheet stays open
        // for the next attempts.
        sheet.confirm("   ", title = true, artist = false)
        assertEquals(activity.getString(R.string.auto_playlist_keyword_required), sheet.binding!!.keywordContainer.error)
        sheet.confirm("rock", title = false, artist = false)
        assertEquals(activity.getString(R.string.auto_playlist_select_field), ShadowToast.getTextOfLatestToast())
        sheet.confirm("jazz", title = true, artist = true)
        // A keyword that matches none of the three songs creates nothing. The toast names the
        // keyword, and the list still holds only the first adapter's item.
        idleUntil { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.auto_playlist_no_matches, "jazz") }
        assertEquals(1, (screen.requireView() as RecyclerView).adapter!!.itemCount)
    }

    /**
     * Builds a song whose id drives the playlist assertions; its title and path are also built
     * from the id.
     */
    private fun song(id: Long) = Song(id, "S$id", 1, 2020, 60000, "/m/$id.mp3", 0, 1, "Al", 1, "Ar", null, null)

    /** Playlists Mix (songs 1, 2) and Old (song 3) in the Room database; their ids. */
    private fun seedMixAndOld() = runBlocking(Dispatchers.IO) {
        // Runs on the IO dispatcher so the Room calls run off the test's main thread. The database
        // comes from the repository in the global Koin context.
        val db = GlobalContext.get().get<RealRoomRepository>().database
        // Returns the inserted ids in order, Mix first and Old second. Each playlist's songs are
        // stored under the id just returned, so Mix holds songs 1 and 2 and Old holds song 3.
        listOf("Mix" to listOf(1L, 2L), "Old" to listOf(3L)).map { (name, songs) ->
            db.insertPlaylist(PlaylistEntity(0L, name)).also { id -> db.addSongsToPlaylist(songs.map { song(it).toSongEntity(id) }) }
        }
    }

    /**
     * The concat adapter's second adapter holds the playlist tiles; the first contributes the
     * single leading item.
     */
    private fun tiles(screen: Fragment) = ((screen.requireView() as RecyclerView).adapter as androidx.recyclerview.widget.ConcatAdapter).adapters[1] as PlaylistsAdapter

    /** The tile of the seeded playlist named name, once both seeded playlists are shown. */
    private fun tile(screen: Fragment, name: String): View {
        val list = screen.requireView() as RecyclerView
        val tiles = tiles(screen)
        // Waits until both seeded playlists are loaded, so the index lookup below sees them both.
        idleUntil { tiles.items.size == 2 }
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        // The adapter position is 1 plus the playlist's index among the tiles. For example, if Old
        // is item 1, its tile sits at position 2.
        return list.layoutManager!!.findViewByPosition(1 + tiles.items.indexOfFirst { (it as PlaylistWithSongs).playlist.name == name })!!
    }

    /** Taps the row labelled label of the menu sheet tagged tag. */
    private fun pick(activity: MainActivity, tag: String, label: Int) {
        // The menu sheet is added to the activity's fragment manager, not the screen's. Its rows
        // live in an options RecyclerView that needs its own layout pass before any child exists.
        val rows = activity.supportFragmentManager.findFragmentByTag(tag)!!.requireView().findViewById<RecyclerView>(R.id.optionsRecycler)
        rows.measure(0, 0); rows.layout(0, 0, 1080, 1920)
        (0 until rows.childCount).map { rows.getChildAt(it) }.first { activity.getString(label) in texts(it) }.performClick()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun longPressSelectsPlaylistsWhoseSongsGoToANewPlaylist() {
        seedMixAndOld()
        val (activity, screen) = openPlaylists()
        val tiles = tiles(screen)
        // A long press starts selection mode and selects Mix. While that mode is active, a plain
        // tap on Old adds it to the selection instead of opening it.
        assertTrue(tile(screen, "Mix").performLongClick())
        tile(screen, "Old").performClick()
        assertTrue(tiles.isActive && tiles.selectedItems.size == 2)
        // The action mode's overflow item is invoked directly, which opens the options menu sheet.
        tiles.onActionItemClicked(tiles.actionMode, tiles.actionMode.menu.findItem(R.id.action_selection_overflow))
        ShadowLooper.idleMainLooper()
        pick(activity, "MelodicOptionsBottomSheet", R.string.action_add_to_playlist)
        // Choosing add to playlist ends selection mode and opens the create-playlist sheet.
        assertTrue(!tiles.isActive)
        val sheet = activity.supportFragmentManager.findFragmentByTag("CREATE_PLAYLIST")!!.requireView()
        sheet.findViewById<TextView>(R.id.actionNewPlaylist).text = "Both"
        sheet.findViewById<View>(R.id.confirmButton).performClick()
        // The new playlist must hold the union of Mix and Old, which is songs 1, 2 and 3. The ids
        // are sorted because their stored order is not asserted.
        idleUntil { tiles.items.map { it as PlaylistWithSongs }.any { it.playlist.name == "Both" && it.songs.map { s -> s.songId }.sorted() == listOf(1L, 2L, 3L) } }
    }

    @Test
    fun createPlaylistButtonNamesANewTile() {
        val (_, screen) = openPlaylists()
        screen.requireView().findViewById<View>(R.id.createPlaylistButton).performClick()
        ShadowLooper.idleMainLooper()
        val sheet = screen.childFragmentManager.findFragmentByTag("CreatePlaylistDialog")!!.requireView()
        // Confirming with no name leaves the sheet open with an empty-name error on its field.
        sheet.findViewById<View>(R.id.confirmButton).performClick()
        assertEquals(screen.getString(R.string.playlist_name_empty), sheet.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.actionNewPlaylistContainer).error)
        sheet.findViewById<TextView>(R.id.actionNewPlaylist).text = "Road trip"
        sheet.findViewById<View>(R.id.confirmButton).performClick()
        // Nothing is seeded in this test, so the new playlist must be the only tile.
        idleUntil { tiles(screen).items.map { (it as PlaylistWithSongs).playlist.name } == listOf("Road trip") }
        // The playlist must also be stored in Room, not only shown on screen.
        assertTrue(runBlocking(Dispatchers.IO) { GlobalContext.get().get<RealRoomRepository>().database.playlists() }.any { it.name == "Road trip" })
    }

    @Test
    fun deletedPlaylistsLeaveTheScreen() {
        // Keeps only Old's id, the second id that seedMixAndOld returns.
        val (_, old) = seedMixAndOld()
        val (activity, screen) = openPlaylists()
        val db = GlobalContext.get().get<RealRoomRepository>().database
        val tiles = tiles(screen)
        // Maps each shown playlist name to its song ids, so one comparison checks both which tiles
        // remain and what they hold.
        fun shown() = tiles.items.map { it as PlaylistWithSongs }.associate { it.playlist.name to it.songs.map { s -> s.songId } }
        // The tile's own menu button opens a section menu sheet, and its delete row then asks for
        // confirmation.
        tile(screen, "Old").findViewById<View>(R.id.menu).performClick()
        ShadowLooper.idleMainLooper()
        pick(activity, "MelodicSectionMenuBottomSheet", R.string.action_delete)
        activity.supportFragmentManager.findFragmentByTag("DELETE_PLAYLIST")!!.requireView().findViewById<View>(R.id.confirmButton).performClick()
        // Deletion must remove Old from the screen and also leave no songs stored under its id,
        // while Mix keeps songs 1 and 2.
        idleUntil { shown() == mapOf("Mix" to listOf(1L, 2L)) && runBlocking(Dispatchers.IO) { db.songsInPlaylist(old) }.isEmpty() }
    }

    @Test
    fun rowMenuRemovesASongFromItsPlaylist() {
        seedMixAndOld()
        val (activity, screen) = openPlaylists()
        // Tapping Mix navigates to its details screen, which is found the same way as the
        // playlists screen.
        tile(screen, "Mix").performClick()
        ShadowLooper.idleMainLooper()
        val details = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment!!
        val songs = details.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        idleUntil { songs.adapter!!.itemCount == 2 }
        val title = details.requireView().findViewById<TextView>(R.id.toolbarTitle)
        assertEquals("Mix", title.text.toString())
        // the title reads on the bar it lies on
        val bar = (details.requireView().findViewById<View>(R.id.appBarLayout).background as MaterialShapeDrawable).fillColor!!.defaultColor
        assertTrue(ColorUtils.calculateContrast(title.currentTextColor, bar) >= 4.5)
        // Lays out the song list so its first row, holding song 1, has a view with a menu button.
        songs.measure(0, 0); songs.layout(0, 0, 1080, 1920)
        songs.getChildAt(0).findViewById<View>(R.id.menu).performClick()
        ShadowLooper.idleMainLooper()
        pick(activity, "MelodicSectionMenuBottomSheet", R.string.remove_songs_title)
        // The removal confirmation dialog lives in the details screen's child fragment manager.
        details.childFragmentManager.findFragmentByTag("RemoveSongFromPlaylistDialog")!!.requireView().findViewById<View>(R.id.confirmButton).performClick()
        // Removing the first row's song leaves only song 2 in the adapter's data.
        idleUntil { (songs.adapter as SongAdapter).dataSet.map { it.id } == listOf(2L) }
    }
}
