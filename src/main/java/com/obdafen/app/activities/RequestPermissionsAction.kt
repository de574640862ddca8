/*
 * Requests the whole activity.permissions array in one call under
 * PermissionActivity.PERMISSION_REQUEST, so the results can be matched to this request.
 */
package com.obdafen.app.activities

import androidx.core.app.ActivityCompat

internal class RequestPermissionsAction(
    private val activity: PermissionActivity
) : () -> Unit {
    override fun invoke() {
        ActivityCompat.requestPermissions(activity, activity.permissions, PermissionActivity.PERMISSION_REQUEST)
    }
}
