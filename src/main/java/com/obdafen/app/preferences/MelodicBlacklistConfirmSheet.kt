/*
 * Shows a confirm-or-cancel bottom sheet whose title, message and confirm label come from the
 * "title", "message" and "confirm" arguments. The caller sets onConfirm before show. Tapping
 * confirm runs onConfirm and then dismisses, while cancel only dismisses. The binding and the
 * callback live only as long as the view and are cleared in onDestroyView.
 */
package com.obdafen.app.preferences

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

class MelodicBlacklistConfirmSheet : BottomSheetDialogFragment() {
    var binding: MelodicLayoutBinding? = null
    /**
     * Held only in memory, not in arguments; when it is null, confirm just dismisses.
     */
    var onConfirm: (() -> Unit)? = null

    override fun getTheme(): Int = R.style.MelodicBottomSheetDialog

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        val localBinding = MelodicLayoutBinding.inflateConfirm(inflater, container)
        binding = localBinding
        return localBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // Clearing the callback drops the reference to the caller's lambda and whatever it
        // captured.
        onConfirm = null
    }

    override fun onStart() {
        super.onStart()
        // Styling waits for onStart so it can use the dialog, while onViewCreated applies chrome
        // without one.
        dialog?.styleDialogWindow()
        binding?.root?.let {
            it.applyDialogChrome(dialog)
            it.tintDialogButtons()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // title and confirm must be string resource ids stored with putInt, since a missing key
        // gives 0, which setText cannot resolve; a missing message becomes an empty string.
        val title = requireArguments().getInt("title")
        val message = requireArguments().getString("message").orEmpty()
        val confirm = requireArguments().getInt("confirm")
        val localBinding = binding!!
        (localBinding.titleView as TextView).setText(title)
        (localBinding.titleView as TextView).applyMelodicTextStyle(24F)
        (localBinding.messageView as TextView).text = message
        (localBinding.confirmButton as TextView).setText(confirm)
        localBinding.root.apply {
            applyDialogChrome(null)
            tintDialogButtons()
        }
        localBinding.confirmButton.setOnClickListener {
            // The callback runs before dismiss, so the caller's write and refresh happen while
            // this sheet is still showing.
            onConfirm?.invoke()
            dismiss()
        }
        localBinding.cancelButton.setOnClickListener { dismiss() }
    }
}
