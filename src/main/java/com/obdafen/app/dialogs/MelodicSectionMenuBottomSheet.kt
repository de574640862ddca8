/*
 * Shows a bottom sheet menu of actions taken from the arguments. Tapping one sends its id as
 * "action_id" through the Fragment Result API under the caller's request key, and then dismisses
 * the sheet. It reads "title", "request_key" and "actions" from the arguments. It shares its
 * layout binding and styling steps with the options sheet but leaves the sheet's expand behavior
 * at its default.
 */
package com.obdafen.app.dialogs

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.bindings.MelodicOptionsBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.obdafen.app.R
import com.obdafen.app.extensions.applyDialogChrome
import com.obdafen.app.extensions.applyMelodicTextStyle
import com.obdafen.app.extensions.styleDialogWindow
import kotlinx.parcelize.Parcelize

class MelodicSectionMenuBottomSheet : BottomSheetDialogFragment() {
    private var binding: MelodicOptionsBinding? = null

    override fun getTheme(): Int {
        return R.style.MelodicBottomSheetDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val binding = MelodicOptionsBinding.inflateOptions(inflater, container)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        super.onStart()
        dialog?.let { styleDialogWindow(it) }
        // The safe call means nothing happens here if the fragment has no view at this point.
        binding?.root?.applyDialogChrome(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        val title = args.getString("title").orEmpty()
        // A missing key yields an empty string, which is then used as the result key.
        val resultKey = args.getString("request_key").orEmpty()
        // A missing list reads as empty, which leaves the menu with no rows.
        val actions =
            args.getParcelableArrayList<MenuAction>("actions").orEmpty()
        val binding = binding!!
        (binding.titleView as TextView).text = title
        (binding.titleView as TextView).applyMelodicTextStyle(24f)
        binding.root.applyDialogChrome(null)
        val recycler = binding.hintView as RecyclerView
        recycler.layoutManager = LinearLayoutManager(requireContext())
        // The result listener receives only the integer id under "action_id"; the label is not
        // sent back.
        recycler.adapter = MelodicSectionMenuAdapter(actions) { action ->
            setFragmentResult(
                resultKey, bundleOf("action_id" to action.id)
            )
            // dismissAllowingStateLoss closes the sheet even if the host has already saved its
            // state.
            dismissAllowingStateLoss()
        }
    }

    /**
     * Parcelize makes MenuAction Parcelable, so the caller can pass a list of actions in the
     * arguments bundle.
     */
    @Parcelize
    data class MenuAction(
        val id: Int, val label: String
    ) : Parcelable

}
