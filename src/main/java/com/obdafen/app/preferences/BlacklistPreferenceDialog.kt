/*
 * Manages a stored list of blacklisted folder paths from a bottom sheet, backed by the "blacklist"
 * table of BlacklistDatabase. paths is only a copy of that table: refreshList refills it, rebuilds
 * the adapter, and sets the empty text and the clear button from it. Removing one row or clearing
 * all rows goes through MelodicBlacklistConfirmSheet, whose onConfirm writes the table. Adding
 * goes through setBlacklistedFolders. Each write is followed by the broadcast and refreshList, and
 * the views bound in onCreateView must exist before onViewCreated first calls refreshList.
 */
package com.obdafen.app.preferences

import app.ui.items.SectionAdapter
import android.content.ContentValues
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.bindings.MelodicPlaylistNameBinding
import com.bumptech.glide.AppUtils
import com.bumptech.glide.UiUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.obdafen.app.R
import com.obdafen.app.extensions.applyDialogChrome
import com.obdafen.app.extensions.applyMelodicTextStyle
import com.obdafen.app.extensions.styleDialogWindow
import com.obdafen.app.extensions.tintDialogButtons
import database.BlacklistDatabase
import preferences.BlacklistClickListener
import java.io.File

/**
 * Bottom sheet listing blacklisted paths. Every change writes the "blacklist" table, broadcasts
 * "com.obdafen.app.mediastorechanged", then reloads the list with refreshList.
 */
class BlacklistPreferenceDialog : BottomSheetDialogFragment() {
    /**
     * Set in onCreateView and nulled in onDestroyView, so the !! uses in refreshList and
     * onViewCreated assume the view is still alive.
     */
    var binding: MelodicPlaylistNameBinding? = null
    /**
     * Snapshot taken by refreshList; setBlacklistedFolders reads it to skip stored paths, so it
     * must match the table before inserts run.
     */
    var paths: ArrayList<String> = arrayListOf()

    override fun getTheme(): Int = R.style.MelodicBottomSheetDialog

    /**
     * Reloads paths and builds a fresh adapter each time; calling it after onDestroyView throws at
     * the first binding!! because binding is then null.
     */
    fun refreshList() {
        paths = BlacklistDatabase.getInstance(requireContext()).getPaths()
        // The empty text shows only with zero rows, e.g. an empty table makes it visible and a
        // single stored path hides it.
        binding!!.subtitleView.isVisible = paths.isEmpty()
        (binding!!.listView as RecyclerView).adapter =
                SectionAdapter(paths) { row -> val path = row as String
                    // The string resource is filled with the path through format, then parsed as
                    // HTML and flattened with toString, so any markup is dropped and only plain
                    // text reaches the confirm sheet.
                    val message =
                            HtmlCompat.fromHtml(
                                            getString(R.string.do_you_want_to_remove_from_the_blacklist)
                                                    .format(path),
                                            HtmlCompat.FROM_HTML_MODE_LEGACY
                                    )
                                    .toString()
                    val sheet = MelodicBlacklistConfirmSheet()
                    // These keys are read back by MelodicBlacklistConfirmSheet.onViewCreated:
                    // title and confirm are string resource ids, while message is already
                    // formatted text.
                    sheet.arguments =
                            Bundle().apply {
                                putInt("title", R.string.remove_from_blacklist)
                                putString("message", message)
                                putInt("confirm", R.string.remove_action)
                            }
                    // The row's path goes through AppUtils.canonicalPath here, just as the chosen directory does
                    // on insert, so the where-clause compares values built the same way.
                    sheet.onConfirm = {
                        val blacklistDatabase = BlacklistDatabase.getInstance(requireContext())
                        blacklistDatabase.writableDatabase.delete(
                                "blacklist",
                                "path=?",
                                arrayOf(AppUtils.canonicalPath(File(path)))
                        )
                        blacklistDatabase.context.sendBroadcast(
                                Intent("com.obdafen.app.mediastorechanged")
                        )
                        refreshList()
                    }
                    // The same tag is used by the clear-all confirmation below.
                    sheet.show(parentFragmentManager, "MelodicBlacklistConfirmSheet")
                }
        // The clear button (the binding's root slot) clears the whole blacklist, so it is disabled
        // while there is nothing to clear.
        binding!!.root.isEnabled = paths.isNotEmpty()
    }

    /** The blacklisted folders, as files (the chooser adds to this list). */
    val folders: List<File>
        get() = paths.map(::File)

    /**
     * Inserts the folders not yet in the "blacklist" table, then broadcasts and reloads like the
     * remove path.
     */
    fun setBlacklistedFolders(folders: List<File>) {
        // Each folder is canonicalised before the comparison, so stored values are built the same
        // way the remove path builds its where-clause; a folder whose canonical path is already in
        // paths is skipped.
        val blacklistDatabase = BlacklistDatabase.getInstance(requireContext())
        folders.map { AppUtils.canonicalPath(it) }.filter { it !in paths }.forEach { path ->
            blacklistDatabase.writableDatabase.insert("blacklist", null, ContentValues().apply { put("path", path) })
        }
        // The broadcast and reload happen even when every folder was filtered out and nothing was
        // inserted.
        blacklistDatabase.context.sendBroadcast(Intent("com.obdafen.app.mediastorechanged"))
        refreshList()
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.bottom_sheet_melodic_blacklist, container, false)
        // Id of the view being looked up, reported if it is missing
        var missingId = R.id.addButton
        // Each lookup first records its id in missingId, so a null result leaves that id behind
        // when the nested ifs fall through; e.g. if addButton and clearButton are found but
        // doneButton is not, missingId ends as R.id.doneButton.
        val addButton = UiUtils.findChildViewById(view, R.id.addButton) as MaterialButton?
        if (addButton != null) {
            missingId = R.id.clearButton
            val clearButton = UiUtils.findChildViewById(view, R.id.clearButton) as MaterialButton?
            if (clearButton != null) {
                missingId = R.id.doneButton
                val doneButton = UiUtils.findChildViewById(view, R.id.doneButton) as MaterialButton?
                if (doneButton != null) {
                    missingId = R.id.pathsRecycler
                    val pathsRecycler = UiUtils.findChildViewById(view, R.id.pathsRecycler) as RecyclerView?
                    if (pathsRecycler != null) {
                        missingId = R.id.sheetEmpty
                        val sheetEmpty = UiUtils.findChildViewById(view, R.id.sheetEmpty) as MaterialTextView?
                        if (sheetEmpty != null) {
                            missingId = R.id.sheetTitle
                            val sheetTitle = UiUtils.findChildViewById(view, R.id.sheetTitle) as MaterialTextView?
                            if (sheetTitle != null) {
                                // The inflated layout's root must be a LinearLayout, or this cast
                                // throws ClassCastException.
                                val layout = view as LinearLayout
                                binding =
                                        MelodicPlaylistNameBinding(
                                                layout,
                                                addButton,
                                                clearButton,
                                                doneButton,
                                                pathsRecycler,
                                                sheetEmpty,
                                                sheetTitle
                                        )
                                return layout
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, and the missing view's resource name goes into
        // the exception message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the fragment holds none once its view is gone.
        binding = null
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, once the dialog exists, so window styling and the action row's
        // chrome can use the live dialog; onViewCreated applied the same chrome earlier with a
        // null dialog.
        dialog?.styleDialogWindow()
        binding?.actionRow?.let {
            it.applyDialogChrome(dialog)
            it.tintDialogButtons()
        }
        (dialog as? BottomSheetDialog)
                ?.findViewById<View>(
                        com.google.android.material.R.id.design_bottom_sheet
                )
                ?.let { sheet ->
                    BottomSheetBehavior.from(sheet).apply {
                        // The sheet opens fully expanded rather than peeking, and skipCollapsed
                        // makes a downward drag hide it without stopping at the collapsed state.
                        skipCollapsed = true
                        state = BottomSheetBehavior.STATE_EXPANDED
                    }
                }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // binding was set by onCreateView, which runs before this method.
        val localBinding = binding!!
        (localBinding.titleView as android.widget.TextView).applyMelodicTextStyle(24F)
        localBinding.actionRow.apply {
            applyDialogChrome(null)
            tintDialogButtons()
        }
        (localBinding.listView as RecyclerView).layoutManager = LinearLayoutManager(requireContext())
        refreshList()
        // Add opens the folder chooser, which hands the chosen folder back to setBlacklistedFolders.
        localBinding.confirmButton.setOnClickListener(BlacklistClickListener(this, 0))
        // The clear button (root slot) asks before clearing the whole blacklist.
        localBinding.root.setOnClickListener {
            val message = getString(R.string.do_you_want_to_clear_the_blacklist)
            val sheet = MelodicBlacklistConfirmSheet()
            sheet.arguments =
                    Bundle().apply {
                        putInt("title", R.string.clear_blacklist)
                        putString("message", message)
                        putInt("confirm", R.string.clear_action)
                    }
            // A null where-clause deletes every row, followed by the same broadcast and reload as
            // the single-row remove.
            sheet.onConfirm = {
                val blacklistDatabase = BlacklistDatabase.getInstance(requireContext())
                blacklistDatabase.writableDatabase.delete("blacklist", null, null)
                blacklistDatabase.context.sendBroadcast(
                        Intent("com.obdafen.app.mediastorechanged")
                )
                refreshList()
            }
            sheet.show(parentFragmentManager, "MelodicBlacklistConfirmSheet")
        }
        (localBinding.inputContainer as View).setOnClickListener { dismiss() }
    }

}
