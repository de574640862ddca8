/*
 * A dialog that lets the user turn each library category on or off. The adapter works on copies of
 * the stored categories. The three buttons get their listeners only in onStart, and each hands
 * this dialog and its own action code to LibraryClickListener.
 */
package com.obdafen.app.preferences

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.library.stats.CategoryAdapter
import app.misc.AppPreferences
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.obdafen.app.R
import preferences.LibraryClickListener

/** The library categories dialog: toggles the tabs; save (1..5 visible), reset to defaults, or cancel. */
class LibraryPreferenceDialog : DialogFragment() {
    /**
     * The adapter holding the edited copies, kept so a button's listener can read them.
     */
    @JvmField
    var categoryAdapter: CategoryAdapter? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Each CategoryInfo is copied, so toggling visible changes only the copy and not the
        // objects from AppPreferences.categories().
        val adapter = CategoryAdapter(ArrayList(AppPreferences.categories().map { it.copy() }))
        categoryAdapter = adapter
        val list = RecyclerView(requireContext()).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        // The null listeners are placeholders, because onStart replaces them.
        return MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.library_categories)
            .setView(list)
            .setPositiveButton(R.string.action_set, null)
            .setNeutralButton(R.string.reset_action, null)
            .setNegativeButton(R.string.action_cancel, null)
            .create()
    }

    override fun onStart() {
        super.onStart()
        // The buttons get the listeners here so a refused save or a reset keeps the dialog open.
        val dialog = dialog as AlertDialog
        // super.onStart() has already shown the dialog, which creates its buttons. The codes are 0
        // for save, 1 for reset and 2 for cancel.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(LibraryClickListener(this, 0))
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener(LibraryClickListener(this, 1))
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(LibraryClickListener(this, 2))
    }

    companion object {
        @JvmStatic
        fun newInstance() = LibraryPreferenceDialog()
    }
}
