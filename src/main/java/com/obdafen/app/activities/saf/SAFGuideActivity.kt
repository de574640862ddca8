package com.obdafen.app.activities.saf

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.edit
import app.misc.AppPreferences

/**
 * Asks for write access to the SD card: the user picks the card's root folder, the grant is kept
 * and its URI stored (pref saf_sdcard_uri), and the caller gets RESULT_OK; a cancelled pick
 * returns RESULT_CANCELED.
 */
class SAFGuideActivity : AppCompatActivity() {
    private val pickTree = registerForActivityResult(ActivityResultContracts.OpenDocumentTree()) { uri ->
        if (uri != null) {
            contentResolver.takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            AppPreferences.sharedPreferences.edit { putString("saf_sdcard_uri", uri.toString()) }
            setResult(RESULT_OK)
        }
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) pickTree.launch(null)
    }
}
