/*
 * Lists the backup zips in files/Backups, newest first, and creates, renames, shares, deletes or
 * opens them. Creating and renaming go through name sheets whose answers come back under the keys
 * backup_create_name and backup_rename_name. The row menu's answer arrives under backup_menu with
 * an option_id and acts on pendingFile, so pendingFile must be set before that answer comes in.
 * Every change ends in loadBackups, which builds a fresh adapter over what the folder holds at
 * that moment.
 */
package com.obdafen.app.fragments.backup

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.PaletteBackupAdapter
import app.ui.bindings.MelodicLayoutBinding
import app.ui.helpers.AdapterDataObserverDispatcher
import app.ui.listeners.ClickDispatcher
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.obdafen.app.R
import com.obdafen.app.dialogs.BackupNameBottomSheet
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * The backups screen: the backup files (zips of the app's preferences and databases) in
 * files/Backups; "new backup" asks a name and writes one; a row opens it in RestoreActivity, its
 * menu renames, shares or deletes it.
 */
class BackupFragment : Fragment() {
    /**
     * The adapter over the current listing; each loadBackups replaces it, and onDestroyView clears
     * it.
     */
    @JvmField
    var backupAdapter: PaletteBackupAdapter? = null

    /** root, cancelButton = list, confirmButton = title, messageView = new backup button. */
    @JvmField
    var binding: MelodicLayoutBinding? = null

    /** The file whose row menu is open. */
    @JvmField
    var pendingFile: File? = null

    /**
     * The folder is created on every read, so both the listing and a new backup find it; the
     * result of mkdirs is ignored.
     */
    private val backupDir get() = File(requireContext().filesDir, "Backups").apply { mkdirs() }

    /**
     * Builds the screen in code: the title, the list and then the new-backup button, stacked
     * vertically.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val title = MaterialTextView(context).apply { setText(R.string.backup_title) }
        val list = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
        val create = MaterialButton(context).apply {
            setText(R.string.title_new_backup)
            setOnClickListener(ClickDispatcher(20, this@BackupFragment))
        }
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            listOf(title, list, create).forEach(::addView)
        }
        // loadBackups reads the list back from cancelButton with binding!!, so this must be set
        // before any load runs.
        binding = MelodicLayoutBinding(root, list, title, create, title, 0)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listeners are registered on childFragmentManager, so only sheets shown through
        // childFragmentManager answer here, and they last as long as the view.
        childFragmentManager.setFragmentResultListener("backup_create_name", viewLifecycleOwner) { _, result ->
            writeBackup(backupFile(result))
        }
        // The result of renameTo is ignored; the list is reloaded either way and shows whatever
        // name the file now has.
        childFragmentManager.setFragmentResultListener("backup_rename_name", viewLifecycleOwner) { _, result ->
            pendingFile?.renameTo(backupFile(result))
            loadBackups()
        }
        // A menu answer that arrives while pendingFile is null is dropped.
        childFragmentManager.setFragmentResultListener("backup_menu", viewLifecycleOwner) { _, result ->
            val file = pendingFile ?: return@setFragmentResultListener
            when (result.getInt("option_id")) {
                // Option 1 opens the name sheet prefilled with the current name; its answer comes
                // back under backup_rename_name.
                1 -> BackupNameBottomSheet().apply {
                    arguments = bundleOf("title" to R.string.action_rename, "prefill" to file.nameWithoutExtension,
                        "request_key" to "backup_rename_name", "confirm" to R.string.action_rename)
                }.show(childFragmentManager, "BackupNameBottomSheet")
                // Option 2 shares the file through the system chooser and grants read access to
                // the content uri.
                2 -> startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).apply {
                    type = "application/octet-stream"
                    // A file:// uri may not leave the app (API 24+): the backup goes through the FileProvider.
                    putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(requireContext(), "${requireContext().packageName}.fileprovider", file))
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }, null))
                // Option 3 deletes the file and lists the folder again; any other option id does
                // nothing.
                3 -> file.delete().also { loadBackups() }
            }
        }
        loadBackups()
    }

    /**
     * Clears the view-bound references; loadBackups must not run after this, because it
     * dereferences binding.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        backupAdapter = null
    }

    /** The file a typed name stands for; a '/' in the name would point outside the folder. */
    private fun backupFile(result: Bundle) = File(backupDir, result.getString("backup_name").orEmpty().replace('/', '_') + ".rmbak")

    /** Opens the backup in the restore screen. */
    fun openFile(file: File) {
        // The backup goes as a file uri in the intent data, which RestoreActivity shows and
        // restores from.
        startActivity(Intent(requireContext(), RestoreActivity::class.java).setData(Uri.fromFile(file)))
    }

    private fun loadBackups() {
        // A missing or unreadable folder gives an empty list instead of null. Example: files
        // modified at 10, 30 and 20 are listed as 30, 20, 10.
        val files = ArrayList(backupDir.listFiles().orEmpty().sortedByDescending { it.lastModified() })
        val adapter = PaletteBackupAdapter(requireActivity(), files, this)
        adapter.registerAdapterDataObserver(AdapterDataObserverDispatcher(1, this))
        backupAdapter = adapter
        (binding!!.cancelButton as RecyclerView).adapter = adapter
        // Notifying after the observer is registered lets that observer see the change for this
        // listing.
        adapter.notifyDataSetChanged()
    }

    /** Zips the app's shared preferences and databases into file, then lists it. */
    private fun writeBackup(file: File) {
        // Context.dataDir is available from API 24.
        val dataDir = requireContext().dataDir
        // use closes the stream, which finishes the zip, even when copying throws.
        ZipOutputStream(file.outputStream()).use { zip ->
            for (dir in listOf("shared_prefs", "databases")) {
                // Only plain files directly inside each folder are added; subfolders are skipped,
                // and a missing folder adds nothing.
                File(dataDir, dir).listFiles().orEmpty().filter { it.isFile }.forEach {
                    // An entry name keeps its folder, e.g. songs.db in databases becomes
                    // databases/songs.db, which RestoreActivity maps back under the data folder.
                    zip.putNextEntry(ZipEntry("$dir/${it.name}"))
                    it.inputStream().use { input -> input.copyTo(zip) }
                    zip.closeEntry()
                }
            }
        }
        // The list is reloaded so the new backup appears at the top.
        loadBackups()
    }
}
