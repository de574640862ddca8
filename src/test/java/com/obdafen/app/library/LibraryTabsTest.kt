/*
 * Runs the main activity over a fake MediaStore provider, checks the albums tab and one album's
 * songs, then turns on the genres tab in Settings and checks that tab and one genre. The screen
 * helper finds the current fragment through two nested navigation hosts and lays it out at
 * 1080×1920, so that rows loaded later become child views; only shown texts are then read. Loading
 * is awaited by polling until an expected text appears. Clicks go to the nearest ancestor that has
 * a click listener. The activity is launched again after the dialog is confirmed, and only then is
 * the genres tab used.
 */
package com.obdafen.app.library

import android.content.ContentProvider
import android.content.ContentValues
import android.content.DialogInterface
import android.database.MatrixCursor
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.PreferenceFragmentCompat
import com.obdafen.app.R
import com.obdafen.app.activities.MainActivity
import com.obdafen.app.player.PlayerTestSupport
import com.obdafen.app.settings.SettingsScreens
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** Albums and genres tabs, over three songs on two albums by two artists, two of them in one genre. */
@RunWith(RobolectricTestRunner::class)
class LibraryTabsTest {
    /** MediaStore rows: songs (id, title, album id, album, artist id, artist), the genre Jazz (id 7) and its members 1 and 3. */
    class Media : ContentProvider() {
        override fun onCreate() = true
        /**
         * The cursor has exactly the columns the caller asked for, and the path suffix picks the
         * rows. Any path that matches none of the suffixes gets an empty cursor.
         */
        override fun query(u: Uri, p: Array<String>?, s: String?, a: Array<String>?, sortOrder: String?) = MatrixCursor(p).apply {
            val path = u.path.orEmpty()
            val rows = when {
                path.endsWith("genres/7/members") -> listOf(mapOf("audio_id" to 1L), mapOf("audio_id" to 3L))
                path.endsWith("audio/genres") -> listOf(mapOf("_id" to 7L, "name" to "Jazz"))
                path.endsWith("audio/media") -> listOf(song(1, "Alpha", 10, "First Album", 20, "Ann"),
                    song(2, "Beta", 10, "First Album", 20, "Ann"), song(3, "Gamma", 11, "Second Album", 21, "Bob"))
                else -> emptyList()
            }
            // Each requested column takes the row's value when the row has one. Otherwise composer
            // and album_artist get null and every other missing column gets 1. For example, asking
            // for "year" on song 1 gives 1.
            rows.forEach { row -> addRow(p!!.map { row[it] ?: if (it == "composer" || it == "album_artist") null else 1 }) }
        }
        /**
         * The file path is built from the title, so song 1's path is "/music/Alpha.mp3".
         */
        private fun song(id: Long, title: String, albumId: Long, album: String, artistId: Long, artist: String) = mapOf("_id" to id,
            "title" to title, "_data" to "/music/$title.mp3", "album_id" to albumId, "album" to album, "artist_id" to artistId, "artist" to artist)
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    @After
    fun stopKoin() = GlobalContext.stopKoin()

    private fun idle() = ShadowLooper.idleMainLooper()

    /**
     * The screen is measured and laid out again on every call, so rows that loaded since the last
     * call have child views before their texts are read.
     */
    private fun screen(activity: MainActivity): View {
        val view = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment!!.requireView()
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
        return view
    }

    /**
     * Only TextViews that are shown count, so hidden labels are left out. They are collected
     * depth-first, so the lists in the assertions follow the order on screen.
     */
    private fun texts(v: View): List<String> = (if (v is TextView && v.isShown) listOf(v.text.toString()) else emptyList()) +
        (if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else emptyList())

    /** The texts of the screen once the loaded rows show text. */
    private fun shown(activity: MainActivity, text: String): List<String> {
        // Each of the 100 rounds checks for the text and, if it is absent, sleeps 30 ms and drains
        // the looper, which is about 3 seconds at most. Once the text appears, the remaining
        // rounds only check. The texts are returned either way, so a missing text surfaces as a
        // failed assertion in the caller.
        repeat(100) { if (text !in texts(screen(activity))) { Thread.sleep(30); idle() } }
        return texts(screen(activity))
    }

    /** Clicks the nearest clickable view around the text. */
    private fun click(root: View, text: String) {
        // Throws if the text is absent. The loop climbs through the parents until it finds a view
        // with a click listener, so a row's label clicks the row itself.
        var v: View = find(root, text)!!
        while (!v.hasOnClickListeners()) v = v.parent as View
        v.performClick()
        idle()
    }

    /**
     * Returns the first TextView, depth-first, whose text equals the given text exactly.
     */
    private fun find(v: View, text: String): View? = if (v is TextView && v.text.toString() == text) v
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), text) } }

    private fun tab(activity: MainActivity, id: Int) {
        activity.bottomNavigationView.findViewById<View>(id).performClick()
        idle()
    }

    @Test
    fun albumsAndGenresListTheirSongs() {
        Robolectric.setupContentProvider(Media::class.java, "media")
        var activity = PlayerTestSupport.launchMain().get()
        tab(activity, R.id.action_album)
        // Songs 1 and 2 share album 10, so "First Album" appears once here.
        assertEquals(listOf("First Album", "Ann", "Second Album", "Bob"), shown(activity, "First Album"))
        click(screen(activity), "First Album")
        // The album screen lists its title and then songs 1 and 2, each followed by its artist.
        assertEquals(listOf("First Album", "Alpha", "Ann", "Beta", "Ann"), texts(screen(activity)))

        // Genres on (Home off: five tabs at most) in the library categories dialog of Settings -> Personalize
        tab(activity, R.id.action_home)
        SettingsScreens.clickHomeMenu(activity, R.id.settings_fragment)
        activity.findViewById<View>(R.id.personalizeSettings).performClick()
        idle()
        // The Settings screen hosts its own NavHostFragment in contentFrame, and that host's
        // current fragment is the preference list.
        val settings = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment!!
        val personalize = (settings.childFragmentManager.findFragmentById(R.id.contentFrame) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as PreferenceFragmentCompat
        click(personalize.listView, activity.getString(R.string.library_categories))
        // The categories dialog is found by the tag "library_categories". Clicking a row's label
        // below toggles that category.
        val dialog = (personalize.childFragmentManager.findFragmentByTag("library_categories") as DialogFragment).dialog as AlertDialog
        listOf("Home", "Genres").forEach { click(dialog.window!!.decorView, it) }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()

        // The bottom bar only gains the genres tab in this new activity, so tab(R.id.action_genre)
        // must come after the relaunch.
        activity = PlayerTestSupport.launchMain().get()
        tab(activity, R.id.action_genre)
        assertEquals(listOf("Jazz", ""), shown(activity, "Jazz"))
        click(screen(activity), "Jazz")
        // Jazz has members 1 and 3, so it lists Alpha by Ann and Gamma by Bob, which are the songs
        // from different albums.
        assertEquals(listOf("Jazz", "Alpha", "Ann", "Gamma", "Bob"), texts(screen(activity)))
    }
}
