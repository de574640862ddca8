/*
 * Takes a backup uri, shows its last path segment, and on restore unpacks every zip entry into the
 * app's data folder, then restarts MainActivity in a cleared task. The uri comes either from the
 * launching intent or from the document picker, and both routes go through show, which sets the
 * backup that restore reads. Restore does nothing until a uri has been chosen.
 */
package com.obdafen.app.fragments.backup

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import app.ui.listeners.ClickDispatcher
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.obdafen.app.R
import com.obdafen.app.activities.MainActivity
import com.obdafen.app.extensions.MelodicViewExtensionsKt
import java.io.File
import java.util.zip.ZipInputStream

/**
 * Restores a backup: a zip of files under the app's data folder (settings, databases), each entry
 * named by its path there. The file comes as the intent's data or is picked here; restoring writes
 * the files back and starts the app again.
 */
class RestoreActivity : AppCompatActivity() {
    /**
     * Stays null until show runs; restore returns early while it is null.
     */
    private var backup: Uri? = null
    private lateinit var fileName: MaterialTextView
    /**
     * Registered when the activity is constructed; a cancelled pick gives null and leaves the
     * earlier choice in place.
     */
    private val pickBackup = registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        if (uri != null) show(uri)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fileName = MaterialTextView(this)
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setBackgroundColor(MelodicViewExtensionsKt.getSurfaceColor(context))
            addView(fileName)
            addView(MaterialButton(context).apply { setText(R.string.restore_pick_file); setOnClickListener(ClickDispatcher(21, pickBackup)) })
            addView(MaterialButton(context).apply { setText(R.string.restore); setOnClickListener { restore() } })
            addView(MaterialButton(context).apply { setText(android.R.string.cancel); setOnClickListener(ClickDispatcher(22, this@RestoreActivity)) })
        })
        // A uri passed in the intent data, as BackupFragment.openFile does, is shown at once.
        intent.data?.let(::show)
    }

    private fun show(uri: Uri) {
        backup = uri
        fileName.text = uri.lastPathSegment
    }

    private fun restore() {
        val uri = backup ?: return
        // The canonical form resolves symlinks and ".." parts, so the prefix check below compares
        // real paths.
        val root = dataDir.canonicalFile
        // If openInputStream returns null, nothing is restored, but the app still restarts.
        contentResolver.openInputStream(uri)?.use { stream ->
            ZipInputStream(stream).use { zip ->
                generateSequence { zip.nextEntry }.filterNot { it.isDirectory }.forEach { entry ->
                    val target = File(root, entry.name).canonicalFile
                    // Entries that would land outside the data folder are skipped.
                    if (target.path.startsWith(root.path + File.separator)) {
                        // Creates the folders an entry needs, e.g. databases for databases/x.db.
                        target.parentFile?.mkdirs()
                        // Overwrites any existing file; zip.copyTo reads only the current entry's
                        // bytes.
                        target.outputStream().use { zip.copyTo(it) }
                    }
                }
            }
        }
        // NEW_TASK together with CLEAR_TASK starts MainActivity in a task cleared of its old
        // activities.
        startActivity(Intent(this, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        // Finishes this activity and the activities below it in this task.
        finishAffinity()
    }
}
