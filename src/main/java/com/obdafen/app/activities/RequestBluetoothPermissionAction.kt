/*
 * Asks the system for the BLUETOOTH_CONNECT runtime permission on the given activity, using
 * request code 101, which differs from PERMISSION_REQUEST (100).
 */
package com.obdafen.app.activities

import android.Manifest
import androidx.core.app.ActivityCompat

internal class RequestBluetoothPermissionAction(
    private val activity: PermissionActivity
) : () -> Unit {
    override fun invoke() {
        ActivityCompat.requestPermissions(
            activity,
            arrayOf(Manifest.permission.BLUETOOTH_CONNECT),
            101
        )
    }
}
