package com.obdafen.app.dialogs

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.ui.bindings.MelodicLayoutBinding
import app.ui.listeners.ClickDispatcher
import com.obdafen.app.R
import com.obdafen.app.fragments.LibraryViewModel
import com.obdafen.app.fragments.ReloadType
import com.obdafen.app.model.Song
import com.obdafen.app.util.TextFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import playback.PlaybackRegistry
import java.io.File

/** Confirm sheet that deletes the songs of "extra_songs" from the device (DeleteConfirmClickListener does the confirm). */
class DeleteSongsDialog : MelodicSheetDialog() {
    private val libraryViewModel: LibraryViewModel by activityViewModel()

    /** Receives the system's answer to the API 30+ delete request. */
    @JvmField
    val intentSenderLauncher: ActivityResultLauncher<IntentSenderRequest> =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {
            if (it.resultCode == Activity.RESULT_OK) finishDelete()
        }

    val songs: List<Song>
        get() = BundleCompat.getParcelableArrayList(requireArguments(), EXTRA_SONGS, Song::class.java).orEmpty()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = MelodicLayoutBinding.inflateConfirm(inflater, container)
        (binding.titleView as TextView).setText(R.string.delete_songs_title)
        (binding.messageView as TextView).text = getString(R.string.delete_songs_message, songs.size)
        (binding.confirmButton as TextView).setText(R.string.action_delete)
        binding.confirmButton.setOnClickListener(DeleteConfirmClickListener(this))
        binding.cancelButton.setOnClickListener(ClickDispatcher(8, this))
        return binding.root
    }

    /** Deletes the given songs (the SD card write grant is in place), then reloads and closes. */
    fun deleteSongs(songs: List<Song>) {
        lifecycleScope.launch {
            withContext(Dispatchers.IO) { songs.forEach(::deleteSong) }
            finishDelete()
        }
    }

    /** Deletes every song of the sheet (all files writable), then reloads and closes. */
    fun onConfirmDelete() = deleteSongs(songs)

    private fun deleteSong(song: Song) {
        File(song.data).delete()
        requireContext().contentResolver.delete(TextFormatter.toMediaUri(song.id), null, null)
    }

    /** The songs are gone: playback stops when the current song was one of them; the library reloads. */
    private fun finishDelete() {
        if (songs.any(PlaybackRegistry::isCurrentSong)) PlaybackRegistry.stopPlayback()
        libraryViewModel.forceReload(ReloadType.Songs)
        dismissAllowingStateLoss()
    }

    companion object {
        const val EXTRA_SONGS = "extra_songs"

        @JvmStatic
        fun create(songs: List<Song>) =
            DeleteSongsDialog().apply { arguments = bundleOf(EXTRA_SONGS to ArrayList(songs)) }
    }
}
