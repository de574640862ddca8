package com.obdafen.app.fragments.settings

import android.view.View

/** The hub's factory reset row: runs [FactoryResetAction] for the hub. */
class FactoryResetClickListener(private val fragment: MainSettingsFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        FactoryResetAction(fragment).invoke()
    }
}
