/*
 * Shows a bottom sheet that offers to import a playlist, built on the shared confirm layout
 * binding. The binding is created in onCreateView, filled with fixed string resources in
 * onViewCreated, and styled again in onStart, where the shown dialog can be passed to the styling
 * helpers. Confirm hands off to openImportPicker on the LibraryViewModel scoped to the host
 * activity, while cancel only dismisses. The binding is held only between onCreateView and
 * onDestroyView.
 */
package com.obdafen.app.dialogs

import android.os.Bundle
import android.widget.TextView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.bindings.MelodicLayoutBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.obdafen.app.R
import com.obdafen.app.extensions.applyDialogChrome
import com.obdafen.app.extensions.applyMelodicTextStyle
import com.obdafen.app.extensions.styleDialogWindow
import com.obdafen.app.extensions.tintDialogButtons
import com.obdafen.app.fragments.LibraryViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class ImportPlaylistDialog : BottomSheetDialogFragment() {
    /**
     * Nullable because the view can be destroyed while the fragment lives on; onDestroyView clears
     * it so the old view hierarchy is not retained.
     */
    private var binding: MelodicLayoutBinding? = null
    /**
     * The lazy is scoped to the host activity, so this dialog gets the same LibraryViewModel
     * instance as other fragments of that activity; viewModel below delegates to it.
     */
    @JvmField
    val viewModelLazy: Lazy<LibraryViewModel> = activityViewModel()
    private val viewModel: LibraryViewModel by viewModelLazy

    override fun getTheme(): Int{
        return R.style.MelodicBottomSheetDialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = MelodicLayoutBinding.inflateConfirm(inflater, container)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        super.onStart()
        // This repeats the chrome and tint calls from onViewCreated, this time with the dialog
        // passed in rather than null.
        dialog?.let { styleDialogWindow(it) }
        binding?.root?.let { it.applyDialogChrome(dialog) }
        binding?.root?.let { it.tintDialogButtons() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! holds because onCreateView stored the binding just before this callback.
        val binding = binding!!
        (binding.titleView as TextView).setText(R.string.import_playlist)
        (binding.titleView as TextView).applyMelodicTextStyle(24f)
        binding.root.applyDialogChrome(null)
        binding.root.tintDialogButtons()
        (binding.messageView as TextView).setText(R.string.import_playlist_message)
        (binding.confirmButton as TextView).setText(R.string.import_label)
        // The view model is first resolved on the first access through viewModel, which can be
        // this click.
        binding.confirmButton.setOnClickListener { viewModel.openImportPicker() }
        binding.cancelButton.setOnClickListener { dismiss() }
    }
}
