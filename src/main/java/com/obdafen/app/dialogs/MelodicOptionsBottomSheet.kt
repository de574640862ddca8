/*
 * Shows a bottom sheet that lists choices passed in the arguments. Tapping one returns its id
 * through the Fragment Result API under the request key the caller chose, and then closes the
 * sheet. The arguments are "title", "request_key" and "options", the last an ArrayList of
 * MelodicOption. In onStart the sheet is also forced fully open, with the collapsed state skipped.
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
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.obdafen.app.R
import com.obdafen.app.extensions.applyDialogChrome
import com.obdafen.app.extensions.applyMelodicTextStyle
import com.obdafen.app.extensions.styleDialogWindow
import kotlinx.parcelize.Parcelize

class MelodicOptionsBottomSheet : BottomSheetDialogFragment() {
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
        // Unlike onStart in the sibling sheets, this uses !!, so it relies on onCreateView having
        // produced a view.
        binding!!.root.applyDialogChrome(dialog)
        // If the dialog is not a BottomSheetDialog, or it lacks the design_bottom_sheet view, this
        // returns early and the default sheet behavior stays in place.
        val dialog = dialog as? BottomSheetDialog ?: return
        val sheet =
            dialog.findViewById<View>(R.id.design_bottom_sheet)
                ?: return
        val behavior = BottomSheetBehavior.from(sheet)
        // With skipCollapsed set, a dismissing drag goes straight from expanded to hidden without
        // stopping at the peek height.
        behavior.skipCollapsed = true
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        val title = args.getString("title").orEmpty()
        // A missing key becomes an empty string, and that string is then used as the result key.
        val resultKey = args.getString("request_key").orEmpty()
        // A missing list reads as empty, which leaves the recycler with no rows.
        val options =
            args.getParcelableArrayList<MelodicOption>("options").orEmpty()
        val binding = binding!!
        (binding.titleView as TextView).text = title
        (binding.titleView as TextView).applyMelodicTextStyle(24f)
        binding.root.applyDialogChrome(null)
        val recycler = binding.hintView as RecyclerView
        recycler.layoutManager = LinearLayoutManager(requireContext())
        // The flag follows the option count: 7 options turn nested scrolling on, while 6 or fewer
        // turn it off.
        recycler.isNestedScrollingEnabled = options.size > 6
        recycler.adapter = MelodicOptionAdapter(options) { option ->
            setFragmentResult(
                resultKey, bundleOf("option_id" to option.id)
            )
            // dismissAllowingStateLoss still closes the sheet when the click arrives after the
            // host has saved its state.
            dismissAllowingStateLoss()
        }
    }

    /**
     * Parcelize generates the Parcelable code, which lets a list of these travel in the arguments
     * bundle; all three fields go to the adapter with each option.
     */
    @Parcelize
    data class MelodicOption(
        val label: String, val id: Int, val selected: Boolean
    ) : Parcelable

}
