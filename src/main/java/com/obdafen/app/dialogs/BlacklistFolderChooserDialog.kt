/*
 * Shows a bottom sheet that browses the device's folder tree, starting at external storage, and
 * adds the folder being viewed to a BlacklistPreferenceDialog's folder list. onViewCreated checks
 * the storage read permission. Without it, the sheet shows an error with one dismiss button. With
 * it, the sheet sets the start folder, using the saved "current_path" when present, and calls
 * reload. reload lists the current folder's subdirectories in a SectionAdapter whose row clicks
 * change currentFolder and hasParent and then call reload again. binding is set in onCreateView
 * and cleared in onDestroyView, so the binding!! uses hold only between those two calls.
 */
package com.obdafen.app.dialogs

import app.ui.items.SectionAdapter
import android.widget.TextView
import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.bindings.MelodicLayoutBinding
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
import com.obdafen.app.preferences.BlacklistPreferenceDialog
import java.io.File

/** Bottom sheet that lets the user browse folders and pick one for the blacklist. */
class BlacklistFolderChooserDialog : BottomSheetDialogFragment() {
  /**
   * Receives the updated folder list when a folder is added; while it is null, the add button only
   * dismisses the sheet.
   */
  @JvmField
  var blacklistDialog: BlacklistPreferenceDialog? = null

  /**
   * Read once when the fragment is constructed and used as the start folder when no saved path
   * exists.
   */
  private val initialPath: String = UiUtils.externalStorageDirectory().absolutePath

  @JvmField
  var currentFolder: File? = null
  /**
   * True when row 0 of the list is the ".." entry, which shifts every folder row's index by one.
   */
  private var hasParent: Boolean = false
  private var subfolders: Array<File>? = null
  private var binding: MelodicLayoutBinding? = null

  /**
   * Returns only directories, sorted case-insensitively by name, so "Music" sorts between "alarms"
   * and "zz". Returns null when listFiles gives null, for example for an unreadable folder.
   */
  private fun listSubfolders(): Array<File>? {
    val entries = ArrayList<File>()
    for (f in currentFolder?.listFiles() ?: return null) {
      if (f.isDirectory) {
        entries.add(f)
      }
    }
    return entries.sortedBy { it.name.lowercase() }.toTypedArray()
  }

  private fun reload() {
    subfolders = listSubfolders()
    (binding!!.titleView as TextView).text = currentFolder?.absolutePath ?: ""

    // Row labels are ".." first when hasParent, then the folder names in subfolders order. With
    // hasParent and folders [a, b], the rows are [.., a, b], and tapping row 2 opens
    // subfolders[1], which is b.
    val list =
      subfolders?.let { folders ->
        val out = ArrayList<String>(folders.size + (if (hasParent) 1 else 0))
        if (hasParent) {
          out.add("..")
        }
        for (f in folders) {
          out.add(f.name)
        }
        out.toTypedArray()
      } ?: if (hasParent) arrayOf("..") else arrayOf()

    (binding!!.messageView as RecyclerView).adapter =
      SectionAdapter(list.toList()) { row -> val index = row as Int
        // Going up from "/storage/emulated/0" would land on "/storage/emulated", so that step
        // continues to "/storage". hasParent turns false only where the new folder has no parent.
        if (hasParent && index == 0) {
          currentFolder = currentFolder?.parentFile
          if (currentFolder?.absolutePath == "/storage/emulated") {
            currentFolder = currentFolder?.parentFile
          }
          hasParent = currentFolder?.parent != null
        } else {
          // getOrNull returns null for an index outside the array instead of throwing.
          // currentFolder then becomes null, the title goes blank and only ".." is listed.
          currentFolder = subfolders?.getOrNull(if (hasParent) index - 1 else index)
          hasParent = true
          // Stepping down into "/storage/emulated" jumps to UiUtils.externalStorageDirectory() instead.
          if (currentFolder?.absolutePath == "/storage/emulated") {
            currentFolder = UiUtils.externalStorageDirectory()
          }
        }
        // Rebuilds the title and a fresh adapter for the new folder instead of updating the
        // existing rows.
        reload()
      }
  }

  override fun getTheme(): Int {
    return R.style.MelodicBottomSheetDialog
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View? {
    // Each lookup sets id before searching, so the thrown message names the first required view
    // the layout lacks.
    val view = inflater.inflate(R.layout.bottom_sheet_melodic_blacklist_folder, container, false)
    var id = R.id.addButton
    val addButton = UiUtils.findChildViewById(view, R.id.addButton) as MaterialButton?
    if (addButton != null) {
      id = R.id.cancelButton
      val cancelButton = UiUtils.findChildViewById(view, R.id.cancelButton) as MaterialButton?
      if (cancelButton != null) {
        id = R.id.foldersRecycler
        val foldersRecycler = UiUtils.findChildViewById(view, R.id.foldersRecycler) as RecyclerView?
        if (foldersRecycler != null) {
          id = R.id.sheetTitle
          val sheetTitle = UiUtils.findChildViewById(view, R.id.sheetTitle) as MaterialTextView?
          if (sheetTitle != null) {
            // The cast throws ClassCastException unless the layout's root is a LinearLayout.
            val root = view as LinearLayout
            binding = MelodicLayoutBinding(root, addButton, cancelButton, foldersRecycler, sheetTitle, 1)
            return root
          }
        }
      }
    }
    val resourceName = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Drops the reference to the destroyed view hierarchy, so any later binding!! access throws.
    binding = null
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    // Only the path is kept. A null folder stores null, and onViewCreated then falls back to
    // initialPath.
    outState.putString("current_path", currentFolder?.absolutePath)
  }

  override fun onStart() {
    super.onStart()
    dialog?.styleDialogWindow()
    binding?.root?.let { applyDialogChrome(it, dialog) }
    binding?.root?.let { it.tintDialogButtons() }
    (dialog as? BottomSheetDialog)?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.let { sheet ->
      BottomSheetBehavior.from(sheet).apply {
        // With skipCollapsed set and the state expanded, the sheet opens at full height, and
        // dragging it down hides it instead of stopping at a collapsed height.
        skipCollapsed = true
        state = BottomSheetBehavior.STATE_EXPANDED
      }
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // From API 33 READ_EXTERNAL_STORAGE is never granted; the audio permission the app asks for stands in.
    val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_AUDIO else Manifest.permission.READ_EXTERNAL_STORAGE
    val hasPermission =
      ContextCompat.checkSelfPermission(requireActivity(), permission) == PackageManager.PERMISSION_GRANTED
    // On this path currentFolder stays null and the list and add button are hidden, so the only
    // possible action is dismissing.
    if (!hasPermission) {
      (binding!!.titleView as TextView).setText(R.string.md_error_label)
      (binding!!.titleView as TextView).applyMelodicTextStyle(18f)
      applyDialogChrome(binding!!.root, null)
      binding!!.root.tintDialogButtons()
      binding!!.messageView.visibility = View.GONE
      binding!!.cancelButton.visibility = View.GONE
      (binding!!.confirmButton as TextView).setText(android.R.string.ok)
      binding!!.confirmButton.setOnClickListener { dismissAllowingStateLoss() }
      (binding!!.titleView as TextView).text = getString(R.string.md_storage_perm_error)
      return
    }

    val path = savedInstanceState?.getString("current_path") ?: initialPath
    currentFolder = File(path)
    // Every starting folder except the filesystem root gets a ".." row.
    hasParent = currentFolder?.parent != null
    subfolders = listSubfolders()

    (binding!!.titleView as TextView).applyMelodicTextStyle(18f)
    applyDialogChrome(binding!!.root, null)
    binding!!.root.tintDialogButtons()
    (binding!!.messageView as RecyclerView).layoutManager = LinearLayoutManager(requireContext())
    reload()

    // In this layout the cancelButton slot holds the add button and confirmButton the cancel button.
    binding!!.cancelButton.setOnClickListener {
      // contains compares Files by path, so adding a folder already in the list passes an
      // unchanged list to setBlacklistedFolders.
      val selected = currentFolder ?: return@setOnClickListener
      val updated =
        (blacklistDialog?.folders ?: emptyList()).let { existing ->
          if (existing.contains(selected)) {
            existing
          } else {
            existing + selected
          }
        }
      blacklistDialog?.setBlacklistedFolders(updated)
      dismissAllowingStateLoss()
    }

    // Leaves the blacklist untouched.
    binding!!.confirmButton.setOnClickListener { dismissAllowingStateLoss() }
  }
}
