package com.obdafen.app.fragments.lyrics

import android.content.ContentUris
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import app.lyrics.ui.LyricsEditClickListener
import app.lyrics.ui.LyricsFragmentRunnable
import app.lyrics.ui.LyricsResultCallback
import app.misc.LyricsFiles
import app.storage.SongStorage
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.textview.MaterialTextView
import com.obdafen.app.R
import com.obdafen.app.dialogs.LyricsPreviewBottomSheet
import com.obdafen.app.model.Song
import java.io.File
import org.jaudiotagger.audio.AudioFileIO
import org.jaudiotagger.tag.FieldKey
import playback.PlaybackRegistry

/**
 * The current song's lyrics: synced (its .lrc file) when there is one, else normal (the audio
 * tag). The toolbar edits either kind; a tap on the text opens the preview sheet.
 */
class LyricsFragment : Fragment() {
    enum class LyricsType { SYNCED_LYRICS, NORMAL_LYRICS }

    @JvmField var lyricsType = LyricsType.NORMAL_LYRICS
    lateinit var song: Song
    /** The copy of the audio file whose tag is edited when the file itself may not be written. */
    lateinit var cacheFile: File
    lateinit var syncedFileUri: Uri
    /** The synced lyrics last saved. */
    @JvmField var lyricsText = ""
    private lateinit var textView: MaterialTextView
    private val normalWriteRequest =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { LyricsResultCallback(this, 0).onActivityResult(it) }
    private val syncedWriteRequest =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { LyricsResultCallback(this, 1).onActivityResult(it) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val toolbar = MaterialToolbar(requireContext()).apply {
            setNavigationIcon(R.drawable.ic_arrow_back)
            // The screen has the window's theme-mode background, so the arrow takes the theme-mode text colour.
            setNavigationIconTint(context.getColor(R.color.themed_text_primary))
            setNavigationOnClickListener(LyricsEditClickListener(this@LyricsFragment, 0))
            mapOf(R.string.edit_normal_lyrics to LyricsType.NORMAL_LYRICS, R.string.edit_synced_lyrics to LyricsType.SYNCED_LYRICS)
                .forEach { (title, type) ->
                    menu.add(title).setOnMenuItemClickListener {
                        lyricsType = type
                        LyricsEditClickListener(this@LyricsFragment, 1).onClick(this)
                        true
                    }
                }
        }
        textView = MaterialTextView(requireContext()).apply {
            setOnClickListener {
                LyricsPreviewBottomSheet().apply {
                    arguments = bundleOf("title" to song.title, "artist" to song.artistName, "lyrics" to textView.text.toString())
                }.show(childFragmentManager, "LyricsPreviewBottomSheet")
            }
        }
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            addView(toolbar)
            addView(NestedScrollView(context).apply { addView(textView) })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        song = PlaybackRegistry.currentSong()
        childFragmentManager.setFragmentResultListener("lyrics_edit_normal", viewLifecycleOwner) { _, result ->
            writeNormalLyrics(result.getString("lyrics_text").orEmpty())
        }
        childFragmentManager.setFragmentResultListener("lyrics_edit_synced", viewLifecycleOwner) { _, result ->
            writeSyncedLyrics(result.getString("lyrics_text").orEmpty())
        }
        view.post(LyricsFragmentRunnable(this, 0))
    }

    /** Shows the song's lyrics: the .lrc file's text when there is one, else the tag's. */
    fun loadLyrics() {
        val lrc = LyricsFiles.findLyricsFile(song)
        lyricsType = if (lrc != null) LyricsType.SYNCED_LYRICS else LyricsType.NORMAL_LYRICS
        val text = if (lrc != null) LyricsFiles.readFileText(lrc) else try {
            AudioFileIO.read(File(song.data)).tag?.getFirst(FieldKey.LYRICS).orEmpty()
        } catch (e: Exception) {
            ""
        }
        textView.text = text.ifBlank { getString(R.string.no_lyrics_found) }
    }

    /** Shows the lyrics of the song playing now. */
    fun updateLyrics() {
        song = PlaybackRegistry.currentSong()
        loadLyrics()
    }

    // Writes the tag; where the file may not be written (API 30+), edits a copy and asks to write it back.
    private fun writeNormalLyrics(text: String) {
        try {
            AudioFileIO.read(File(song.data)).apply { tagOrCreateAndSetDefault.setField(FieldKey.LYRICS, text) }.commit()
        } catch (e: Exception) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) return
            cacheFile = File(requireContext().cacheDir, File(song.data).name)
            try {
                File(song.data).copyTo(cacheFile, true)
                AudioFileIO.read(cacheFile).apply { tagOrCreateAndSetDefault.setField(FieldKey.LYRICS, text) }.commit()
            } catch (e: Exception) {
                // A file the tag library can't read or write: the user is told, nothing is saved.
                Toast.makeText(requireContext(), R.string.lyrics_save_failed, Toast.LENGTH_SHORT).show()
                return
            }
            val request = MediaStore.createWriteRequest(requireContext().contentResolver, listOf(SongStorage.getSongUri(song)))
            normalWriteRequest.launch(IntentSenderRequest.Builder(request.intentSender).build())
        }
        view?.post(LyricsFragmentRunnable(this, 1))
    }

    // Writes the .lrc file (beside the song, else in LYRICS_DIR); where it may not be written (API 30+), asks first.
    private fun writeSyncedLyrics(text: String) {
        lyricsText = text
        val file = LyricsFiles.findLyricsFile(song) ?: File(LyricsFiles.buildLrcPath(song.title, song.artistName))
        try {
            file.parentFile?.mkdirs()
            file.writeText(text)
        } catch (e: Exception) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) return
            val resolver = requireContext().contentResolver
            val files = MediaStore.Files.getContentUri("external")
            val id = resolver.query(files, arrayOf("_id"), "_data = ?", arrayOf(file.path), null)
                ?.use { if (it.moveToFirst()) it.getLong(0) else null } ?: return
            syncedFileUri = ContentUris.withAppendedId(files, id)
            syncedWriteRequest.launch(IntentSenderRequest.Builder(MediaStore.createWriteRequest(resolver, listOf(syncedFileUri)).intentSender).build())
        }
        view?.post(LyricsFragmentRunnable(this, 1))
    }
}
