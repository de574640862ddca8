package com.obdafen.app.fragments.folder

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.helpers.AdapterDataObserverDispatcher
import com.google.android.material.textview.MaterialTextView
import com.obdafen.app.R
import com.obdafen.app.fragments.LibraryViewModel
import com.obdafen.app.model.Song
import com.obdafen.app.views.BreadCrumbLayout
import java.io.File
import library.FileAdapter
import library.Storage
import library.StorageAdapter
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import playback.PlaybackRegistry

/** Browses the storage volumes and their folders (folders and audio files); back goes up a crumb. */
class FoldersFragment : Fragment() {
    private val viewModel: LibraryViewModel by activityViewModel()
    private lateinit var recyclerView: RecyclerView
    private lateinit var emptyText: MaterialTextView
    private var crumb: BreadCrumbLayout.Crumb? = null
    private val history = ArrayDeque<BreadCrumbLayout.Crumb?>()
    private val scrollStates = HashMap<String?, Parcelable?>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        recyclerView = RecyclerView(requireContext()).apply { layoutManager = LinearLayoutManager(context) }
        emptyText = MaterialTextView(requireContext()).apply { setText(R.string.no_songs) }
        return FrameLayout(requireContext()).apply { addView(recyclerView); addView(emptyText) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            if (history.isEmpty()) {
                isEnabled = false
                requireActivity().onBackPressedDispatcher.onBackPressed()
            } else {
                saveScrollPosition()
                setCrumb(history.removeLast(), false)
            }
        }
        setCrumb(null, false)
        // Deleted songs reload the library: the shown folder is listed again without them.
        viewModel.songs.observe(viewLifecycleOwner) { if (crumb != null) setCrumb(crumb, false) }
    }

    /** Shows the list of crumb's folder, or the storage volumes for null; addToHistory lets back return here. */
    fun setCrumb(crumb: BreadCrumbLayout.Crumb?, addToHistory: Boolean) {
        if (addToHistory) history.addLast(this.crumb)
        this.crumb = crumb
        val adapter = if (crumb == null) {
            StorageAdapter(this, ContextCompat.getExternalFilesDirs(requireContext(), null).filterNotNull()
                .map { File(it.path.substringBefore("/Android/")) }.distinct()
                .mapTo(ArrayList()) { Storage(it, it.name) })
        } else {
            FileAdapter(this, crumb.file.listFiles().orEmpty()
                .filter { it.isDirectory || it.extension.lowercase() in AUDIO_EXTENSIONS }
                .sortedWith(compareBy({ !it.isDirectory }, { it.name.lowercase() })))
        }
        adapter.registerAdapterDataObserver(AdapterDataObserverDispatcher(3, this))
        recyclerView.adapter = adapter
        recyclerView.layoutManager?.onRestoreInstanceState(scrollStates[crumb?.file?.path])
        updateEmptyState()
    }

    /** Keeps the list position of the shown folder for when it is shown again. */
    fun saveScrollPosition() {
        scrollStates[crumb?.file?.path] = recyclerView.layoutManager?.onSaveInstanceState()
    }

    fun updateEmptyState() {
        emptyText.visibility = if (recyclerView.adapter?.itemCount == 0) View.VISIBLE else View.GONE
    }

    /** Navigation options of the search opened from this screen. */
    fun navOptions(): NavOptions = NavOptions.Builder().setLaunchSingleTop(true).build()

    /** The library's songs in file (a folder: every song below it). */
    fun songsIn(file: File): List<Song> = (viewModel.songs.value ?: viewModel.loadSongs())
        .filter { it.data == file.path || it.data.startsWith(file.path + "/") }

    /** Plays the songs of file. */
    fun play(file: File) {
        PlaybackRegistry.service?.openQueue(songsIn(file), 0, true)
    }

    private companion object {
        val AUDIO_EXTENSIONS = setOf("mp3", "flac", "ogg", "oga", "opus", "m4a", "aac", "wav", "wma", "mka", "ape", "wv")
    }
}
