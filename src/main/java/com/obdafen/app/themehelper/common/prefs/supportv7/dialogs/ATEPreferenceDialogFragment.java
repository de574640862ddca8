package com.obdafen.app.themehelper.common.prefs.supportv7.dialogs;

import androidx.preference.PreferenceDialogFragmentCompat;

/**
 * The App Theme Engine preference dialog: a PreferenceDialogFragmentCompat, so it listens to its
 * dialog's buttons (DialogInterface.OnClickListener) and subclasses save in onDialogClosed.
 */
public abstract class ATEPreferenceDialogFragment extends PreferenceDialogFragmentCompat {
}
