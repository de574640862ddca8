/*
 * Plays a song from the folders tab, then asks to delete it twice through its row menu, once with
 * the system request declined and once accepted. A fake MediaStore registered under the "media"
 * authority lists one audio row while the file exists and answers every call() with the shared
 * PendingIntent. The companion fields carry the file, the request and the recorded call names
 * between the test and the provider instance Robolectric creates. After each result the test
 * checks playback, the list row and whether the confirm sheet is still attached.
 */
package com.obdafen.app.songs

import android.app.Activity
import android.app.PendingIntent
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.obdafen.app.R
import com.obdafen.app.dialogs.DeleteSongsDialog
import com.obdafen.app.player.PlayerTestSupport
import com.obdafen.app.settings.SettingsScreens
import com.obdafen.app.util.TextFormatter
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/** L8: a song deleted from the folders screen's file menu through the system's delete request (API 30+). */
@RunWith(RobolectricTestRunner::class)
class DeleteSongsTest {
    /** The MediaStore: one audio row (id 1) while its file exists; the delete request call answers with [request]. */
    class Media : ContentProvider() {
        override fun onCreate() = true
        override fun query(u: Uri, p: Array<String>?, s: String?, a: Array<String>?, sortOrder: String?) = MatrixCursor(p).apply {
            // Builds the cursor with whatever projection the app asks for and adds a row only
            // while the file exists, so after the file is gone every query comes back empty and
            // the list drops the song. Values are matched by column name: id 1, title "Tune", the
            // file path, null composer and album artist, and 1 for any other column.
            if (song.exists()) addRow(p!!.map { when (it) { "_id" -> 1L; "title" -> "Tune"; "_data" -> song.path; "composer", "album_artist" -> null; else -> 1 } })
        }
        /**
         * Every call() records the method name and answers with a bundle whose "result" is the
         * PendingIntent, whatever method or arguments were passed.
         */
        override fun call(method: String, arg: String?, extras: Bundle?) = bundleOf("result" to request).also { calls += method }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    companion object {
        lateinit var song: File
        lateinit var request: PendingIntent
        val calls = mutableListOf<String>()
    }

    @After
    fun stopKoin() = GlobalContext.stopKoin()

    private fun rows(list: RecyclerView): List<View> {
        // Without a measure and layout the RecyclerView creates no child views, and childCount
        // would be 0.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * Returns the first laid-out row whose title equals the name exactly, or null when no such row
     * is bound.
     */
    private fun RecyclerView.row(name: String) = rows(this).firstOrNull { it.findViewById<TextView>(R.id.title).text == name }

    @Test
    fun declinedRequestKeepsTheSongAndAcceptedOneRemovesItAndStopsPlayback() {
        val app = RuntimeEnvironment.getApplication()
        // Keeps the part of the first external files path before "/Android/", so a path like
        // /x/Android/data/pkg/files becomes the volume root /x.
        val storage = File(ContextCompat.getExternalFilesDirs(app, null)[0].path.substringBefore("/Android/"))
        song = File(storage, "tune.mp3").apply { writeBytes(ByteArray(10)) }
        // The same PendingIntent is later compared, through its intentSender, with what the
        // activity launched.
        request = PendingIntent.getActivity(app, 0, Intent("delete"), PendingIntent.FLAG_IMMUTABLE)
        Robolectric.setupContentProvider(Media::class.java, "media")
        // Registers a 60000 ms length with no preparation delay for the content URI of id 1, so
        // the shadow player can prepare the song the provider lists.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, TextFormatter.toMediaUri(1)), ShadowMediaPlayer.MediaInfo(60000, 0))
        val activity = PlayerTestSupport.launchMain().get()
        val service = PlayerTestSupport.service()
        SettingsScreens.openFoldersTab(activity)
        val folders = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment!!
        // The folders list must be the first child of the screen's root view.
        val list = (folders.requireView() as ViewGroup).getChildAt(0) as RecyclerView
        // The first row is the storage volume; opening it lists tune.mp3.
        rows(list)[0].performClick()
        ShadowLooper.idleMainLooper()
        list.row("tune.mp3")!!.performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(service.isPlaying())

        // Opens the row's popup menu, picks Delete, confirms on the sheet, checks that the
        // provider's request was launched, then delivers the given result under that launch's
        // request code. It returns the sheet so the caller can check whether it is still attached.
        fun confirmDelete(result: Int): DeleteSongsDialog {
            list.row("tune.mp3")!!.findViewById<View>(R.id.menu).performClick()
            val menu = shadowOf(app).latestPopupWindow.contentView as ListView
            // first() throws if the popup has no Delete item.
            menu.performItemClick(null, (0 until menu.count).first { (menu.adapter.getItem(it) as MenuItem).itemId == R.id.action_delete }, 0)
            ShadowLooper.idleMainLooper()
            val sheet = folders.childFragmentManager.findFragmentByTag("DELETE_SONGS") as DeleteSongsDialog
            sheet.requireView().findViewById<View>(R.id.confirmButton).performClick()
            // Robolectric records the last startIntentSenderForResult; its sender must be the
            // PendingIntent the provider returned.
            val sent = shadowOf(activity).lastIntentSenderRequest
            assertEquals(request.intentSender, sent.intentSender)
            if (result == Activity.RESULT_OK) song.delete() // the system deletes what the user allowed
            shadowOf(activity).callOnActivityResult(sent.requestCode, result, null)
            ShadowLooper.idleMainLooper()
            return sheet
        }

        // After a decline, playback continues and the sheet stays attached, so the test dismisses
        // it before the second attempt.
        val declined = confirmDelete(Activity.RESULT_CANCELED)
        assertTrue(service.isPlaying())
        assertTrue(declined.isAdded)
        declined.dismiss()
        ShadowLooper.idleMainLooper()

        val accepted = confirmDelete(Activity.RESULT_OK)
        // One create_delete_request per confirm, in order.
        assertEquals(listOf("create_delete_request", "create_delete_request"), calls)
        assertFalse(service.isPlaying())
        // The row can outlive a single idle, so the check repeats up to 100 rounds of a 30 ms
        // sleep and an idle, stopping early once the row is gone.
        repeat(100) { if (list.row("tune.mp3") != null) { Thread.sleep(30); ShadowLooper.idleMainLooper() } }
        assertEquals(null, list.row("tune.mp3"))
        assertFalse(accepted.isAdded)
    }
}
