/*
 * Opens the system screen that lets this app modify system settings, addressed through a package:
 * URI, but only when Settings.System.canWrite reports no grant yet. PermissionActivity.onResume
 * then refreshes the matching check mark.
 */
package com.obdafen.app.activities

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

internal class WriteSettingsAction(
    private val activity: PermissionActivity
) : () -> Unit {
    override fun invoke() {
        val ctx: Context = activity
        if (!Settings.System.canWrite(ctx)) {
            val intent = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS).apply {
                data = Uri.parse("package:${ctx.applicationContext.packageName}")
            }
            ctx.startActivity(intent)
        }
    }
}
