/*
 * Walks the playlist import from the playlists screen. The import button shows a sheet, its
 * confirm button starts a document picker, and the m3u file returned to the activity is read into
 * a playlist named after the file. The library's rows come from PlaylistsTest.Media, registered as
 * the media provider before launch. The playlist appears only some time after the result is
 * delivered, so the test polls the database until it holds the expected songs.
 */
package com.obdafen.app.playlists

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import com.obdafen.app.R
import com.obdafen.app.dialogs.ImportPlaylistDialog
import com.obdafen.app.player.PlayerTestSupport
import com.obdafen.app.repository.RealRoomRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** L7: the playlists screen's import button shows the import sheet; it opens the playlist file picker; the picked m3u becomes a playlist of the library's songs. */
@RunWith(RobolectricTestRunner::class)
class ImportPlaylistTest {
    @get:Rule
    val tmp = TemporaryFolder()

    @After
    fun stopKoin() = GlobalContext.stopKoin()

    @Test
    fun confirmOpensThePickerAndThePickedM3uBecomesAPlaylist() {
        // Registered before launchMain, so the app's MediaStore queries go to this provider from
        // the start.
        Robolectric.setupContentProvider(PlaylistsTest.Media::class.java, "media")
        val activity = PlayerTestSupport.launchMain().get()
        activity.findViewById<View>(R.id.action_playlist).performClick()
        ShadowLooper.idleMainLooper()
        // The nav host is the activity's primary navigation fragment, and the playlists screen is
        // the primary fragment of its child manager.
        val screen = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment!!
        screen.requireView().findViewById<View>(R.id.importPlaylistButton).performClick()
        ShadowLooper.idleMainLooper()
        val sheet = screen.childFragmentManager.findFragmentByTag("ImportPlaylistDialog") as ImportPlaylistDialog
        sheet.requireView().findViewById<View>(R.id.confirmButton).performClick()
        ShadowLooper.idleMainLooper()
        // The confirm tap started an activity for a result, and the same intent is used below to
        // deliver the picked file back.
        val picker = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.action)
        assertTrue("audio/x-mpegurl" in picker.getStringArrayExtra(Intent.EXTRA_MIME_TYPES)!!)

        // comments skipped, CRLF and backslashes read, entries outside the library dropped
        val m3u = tmp.newFile("Road trip.m3u").apply { writeText("#EXTM3U\r\n#EXTINF:60,Quiet\r\n/music/Quiet.mp3\r\nmissing.mp3\r\nmusic\\Calm.mp3\r\n") }
        // The playlist takes the file's name without .m3u. Exactly one such playlist is expected,
        // holding ids 2 and 3 in that order, matching the Quiet and Calm entries as they appear in
        // the file.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.fromFile(m3u)))
        val db = GlobalContext.get().get<RealRoomRepository>().database
        // Reads every playlist with its songs on an IO thread and keeps the song ids of those
        // named Road trip.
        fun imported() = runBlocking(Dispatchers.IO) { db.playlistWithSongsList() }
            .filter { it.playlist.name == "Road trip" }.map { p -> p.songs.map { it.songId } }
        val expected = listOf(listOf(2L, 3L))
        // Up to 100 rounds of idling the looper and sleeping 30 ms, about three seconds, give the
        // import time to finish. Rounds after a match do nothing.
        repeat(100) { if (imported() != expected) { ShadowLooper.idleMainLooper(); Thread.sleep(30) } }
        assertEquals(expected, imported())
    }
}
