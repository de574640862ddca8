/*
 * Bottom sheet that takes a keyword and a set of field switches, then builds a playlist named
 * after the keyword from every library song whose enabled fields contain it. The view binding is
 * created in onCreateView, cleared in onDestroyView, and used by onViewCreated to style views and
 * attach listeners, each of which is built with the fragment itself. tryCreate checks input on the
 * main thread, filters songs on the IO dispatcher, then either reports no matches or hands the
 * matches to the activity-scoped view model and dismisses.
 */
package com.obdafen.app.dialogs

import com.obdafen.app.extensions.MelodicViewExtensionsKt
import android.os.Bundle
import android.support.v4.media.AppHelpers
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.ui.bindings.SettingsBinding
import com.bumptech.glide.ViewUtils
import com.bumptech.glide.UiUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.obdafen.app.R
import com.obdafen.app.extensions.applyDialogChrome
import com.obdafen.app.extensions.applyMelodicTextStyle
import com.obdafen.app.extensions.getAccentColor
import com.obdafen.app.extensions.getTextColorSecondary
import com.obdafen.app.extensions.styleDialogWindow
import com.obdafen.app.extensions.tintDialogButtons
import com.obdafen.app.fragments.LibraryViewModel
import com.obdafen.app.model.Song
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.ui.common.CreateAutoPlaylistClickListener
import app.ui.common.CreateAutoPlaylistEditorListener
import app.ui.common.SearchTextWatcher
import app.misc.SearchFields
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import app.tasks.TaskRunnable
import ui.ContentHost

class CreateAutoPlaylistDialog : BottomSheetDialogFragment() {
    /**
     * Valid only between onCreateView and onDestroyView, so every non-null assertion below assumes
     * a live view.
     */
    @JvmField
    var binding: SettingsBinding? = null
    /**
     * Scoped to the host activity, so the same instance is shared with other screens of that
     * activity rather than owned by this dialog.
     */
    private val viewModel by activityViewModel<LibraryViewModel>()

    override fun getTheme(): Int = R.style.MelodicBottomSheetDialog

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = SettingsBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        super.onStart()
        dialog?.styleDialogWindow()
        binding?.root?.applyDialogChrome(dialog)
        binding?.root?.tintDialogButtons()
        // The window only exists by onStart, and the sheet tweaks are skipped if the dialog is not
        // a BottomSheetDialog.
        val bottomSheet = dialog as? BottomSheetDialog ?: return
        val behavior = bottomSheet.behavior
        // The sheet opens fully expanded, and dragging down hides it instead of stopping at a
        // collapsed height.
        behavior.skipCollapsed = true
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.sheetTitle.applyMelodicTextStyle(24f)

        val context = requireContext()
        binding!!.sheetSubtitle.setTextColor(context.getTextColorSecondary())
        binding!!.searchInLabel.setTextColor(context.getAccentColor())

        binding!!.root.applyDialogChrome(null)
        MelodicViewExtensionsKt.tintMelodicView(binding!!.root)
        binding!!.root.tintDialogButtons()

        // The posted task runs later on the main thread, after onViewCreated has returned.
        binding!!.fieldsContainer.post(TaskRunnable(9, this))

        binding!!.keywordInput.addTextChangedListener(SearchTextWatcher(this, 1))
        binding!!.keywordInput.setOnEditorActionListener(CreateAutoPlaylistEditorListener(this))
        binding!!.confirmButton.setOnClickListener(CreateAutoPlaylistClickListener(this, 0))
        binding!!.cancelButton.setOnClickListener(CreateAutoPlaylistClickListener(this, 1))
    }

    fun tryCreate() {
        // Missing text becomes empty, and trimming makes whitespace-only input fail the check,
        // while "  rock " becomes "rock".
        val name = binding!!.keywordInput.text?.toString()?.trim().orEmpty()
        if (name.isEmpty()) {
            binding!!.keywordContainer.error = getString(R.string.auto_playlist_keyword_required)
            return
        }

        val fields = SearchFields(
            binding!!.switchTitle.isChecked,
            binding!!.switchArtist.isChecked,
            binding!!.switchAlbumArtist.isChecked,
            binding!!.switchAlbum.isChecked,
            binding!!.switchComposer.isChecked,
            binding!!.switchYear.isChecked,
            binding!!.switchFilename.isChecked,
            binding!!.switchFolder.isChecked
        )
        // With every switch off no songs are loaded and the sheet stays open.
        if (!fields.hasAnyField()) {
            ViewUtils.showToast(requireActivity(), getString(R.string.auto_playlist_select_field))
            return
        }

        binding!!.confirmButton.isEnabled = false
        (activity as? ContentHost)?.let { UiUtils.hideSoftKeyboard(it) }

        // This scope is cancelled when the view is destroyed, so an unfinished search is dropped.
        viewLifecycleOwner.lifecycleScope.launch {
            val matches = withContext(Dispatchers.IO) {
                val songs = viewModel.loadSongs()
                val keyword = name
                // Keep songs where any enabled field contains the keyword
                songs.filter { song: Song ->
                    val query = keyword.trim()
                    if (query.isEmpty() || !fields.hasAnyField()) return@filter false
                    (fields.title && AppHelpers.containsIgnoreCase(song.title, query)) ||
                        (fields.artist && AppHelpers.containsIgnoreCase(song.artistName, query)) ||
                        (fields.albumArtist && AppHelpers.containsIgnoreCase(song.albumArtist, query)) ||
                        (fields.album && AppHelpers.containsIgnoreCase(song.albumName, query)) ||
                        (fields.composer && AppHelpers.containsIgnoreCase(song.composer, query)) ||
                        (fields.year && song.year > 0 && AppHelpers.containsIgnoreCase(song.year.toString(), query)) ||
                        (fields.filename && AppHelpers.containsIgnoreCase(
                            if (song.data.isBlank()) null else File(song.data).name.takeUnless { it.isBlank() },
                            query
                        )) ||
                        (fields.folder && AppHelpers.containsIgnoreCase(
                            if (song.data.isBlank()) null
                            else File(song.data).parentFile?.name?.takeUnless { it.isBlank() },
                            query
                        ))
                }
            }
            // The fragment may have been detached while the IO work ran, and requireActivity would
            // then throw.
            if (!isAdded) return@launch
            binding!!.confirmButton.isEnabled = true
            if (matches.isEmpty()) {
                // The activity is captured before dismissing, so the toast can still be shown once
                // the sheet is gone.
                val hostActivity = requireActivity()
                val message = getString(R.string.auto_playlist_no_matches, name)
                dismissAllowingStateLoss()
                ViewUtils.showToast(hostActivity, message)
                return@launch
            }
            // The trimmed keyword is also used as the playlist name.
            viewModel.createPlaylist(requireContext(), name, matches)
            dismissAllowingStateLoss()
        }
    }
}
