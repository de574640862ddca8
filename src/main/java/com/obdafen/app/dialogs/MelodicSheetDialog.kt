package com.obdafen.app.dialogs

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.obdafen.app.R
import com.obdafen.app.extensions.applyDialogChrome
import com.obdafen.app.extensions.styleDialogWindow
import com.obdafen.app.extensions.tintDialogButtons

/** The Melodic bottom sheet base of the playlist and song dialogs: theme, window and chrome on each start. */
abstract class MelodicSheetDialog : BottomSheetDialogFragment() {
    override fun getTheme(): Int = R.style.MelodicBottomSheetDialog

    override fun onStart() {
        super.onStart()
        dialog?.let { styleDialogWindow(it) }
        view?.applyDialogChrome(dialog)
        view?.tintDialogButtons()
    }
}
