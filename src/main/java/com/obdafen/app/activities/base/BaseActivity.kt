package com.obdafen.app.activities.base

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import screens.ThemedActivity

/** The app's activities: the runtime permissions the app needs, and callbacks posted for later. */
abstract class BaseActivity : AppCompatActivity(), ThemedActivity {
    /** Reading the music library, and from Android 13 showing the playback notification. */
    val permissions: Array<String> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        arrayOf(Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.POST_NOTIFICATIONS)
    } else {
        arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    /** Callbacks waiting to run; one removed before its turn is skipped, and none runs after onDestroy. */
    val pendingCallbacks = ArrayList<Any>()

    fun hasPermissions() = permissions.all { ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED }

    override fun onDestroy() {
        pendingCallbacks.clear()
        super.onDestroy()
    }
}
