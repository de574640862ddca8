package com.obdafen.app.helper.menu

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.obdafen.app.App
import com.obdafen.app.R
import com.obdafen.app.dialogs.MelodicSectionMenuBottomSheet
import com.obdafen.app.dialogs.MelodicSectionMenuBottomSheet.MenuAction

/** Item menus shown as a MelodicSectionMenuBottomSheet; the picked action id goes to the callback. */
object MenuHelper {
    private const val REQUEST_KEY = "melodic_item_menu"

    /** The item menu of a playlist or song list: add to playlist, rename, delete. */
    @JvmStatic
    fun defaultMenuItems(): List<MenuAction> = listOf(
        MenuAction(R.id.action_add_to_playlist, App.instance.getString(R.string.action_add_to_playlist)),
        MenuAction(R.id.action_rename, App.instance.getString(R.string.action_rename)),
        MenuAction(R.id.action_delete, App.instance.getString(R.string.action_delete)),
    )

    /** Shows the actions titled title; anchor is unused by the sheet. */
    @JvmStatic
    fun showMenu(activity: FragmentActivity, title: String, actions: List<MenuAction>, anchor: Any?, onAction: (Int) -> Unit) {
        val manager = activity.supportFragmentManager
        manager.setFragmentResultListener(REQUEST_KEY, activity) { _, result -> onAction(result.getInt("action_id")) }
        MelodicSectionMenuBottomSheet().apply {
            arguments = bundleOf("title" to title, "request_key" to REQUEST_KEY, "actions" to ArrayList(actions))
        }.show(manager, "MelodicSectionMenuBottomSheet")
    }
}
