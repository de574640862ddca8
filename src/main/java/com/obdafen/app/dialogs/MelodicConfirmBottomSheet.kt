/*
 * Shows a yes/no bottom sheet whose title, message and confirm label come from the fragment
 * arguments, and reports the choice through an in-memory callback. The caller sets the arguments
 * and callback, the views are filled in onViewCreated and restyled in onStart, and either button
 * reports once and then dismisses. Both the binding and the callback are cleared in onDestroyView.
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

class MelodicConfirmBottomSheet : BottomSheetDialogFragment() {
    private var binding: MelodicLayoutBinding? = null
    /**
     * Receives true for confirm and false for cancel. It is not stored in the arguments, so an
     * instance that is recreated from saved state starts with no callback and its clicks report
     * nothing.
     */
    var callback: ((Boolean) -> Unit)? = null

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
        // Dropping the callback here releases whatever the caller captured in it once the view is
        // gone.
        callback = null
    }

    override fun onStart() {
        super.onStart()
        dialog?.let { styleDialogWindow(it) }
        binding?.root?.let { it.applyDialogChrome(dialog) }
        binding?.root?.let { it.tintDialogButtons() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws IllegalStateException if the caller set no arguments.
        val args = requireArguments()
        // The "title" and "confirm" keys are read with getInt, which yields 0 when a key is
        // absent, and 0 is not a valid resource id. Callers must therefore supply both keys. A
        // missing "message" shows as empty text.
        val binding = binding!!
        (binding.titleView as TextView).setText(args.getInt("title"))
        (binding.titleView as TextView).applyMelodicTextStyle(24f)
        (binding.messageView as TextView).text = args.getString("message") ?: ""
        (binding.confirmButton as TextView).setText(args.getInt("confirm"))
        binding.root.applyDialogChrome(null)
        binding.root.tintDialogButtons()
        // The callback runs before dismiss, and the safe call skips it when no callback was set.
        binding.confirmButton.setOnClickListener {
            callback?.invoke(true)
            dismiss()
        }
        binding.cancelButton.setOnClickListener {
            callback?.invoke(false)
            dismiss()
        }
    }

}
