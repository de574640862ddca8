/*
 * Handles the buttons of the blacklist preference dialog: mode 0 shows a folder chooser on top of
 * it, and any other mode closes the dialog.
 */
package preferences;

import android.view.View;

import com.obdafen.app.dialogs.BlacklistFolderChooserDialog;
import com.obdafen.app.preferences.BlacklistPreferenceDialog;

import checks.KotlinChecks;

public final class BlacklistClickListener implements View.OnClickListener {
    public final int mode;
    public final BlacklistPreferenceDialog dialog;

    public BlacklistClickListener(BlacklistPreferenceDialog blacklistPreferenceDialog, int i) {
        this.mode = i;
        this.dialog = blacklistPreferenceDialog;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        BlacklistPreferenceDialog blacklistPreferenceDialog = this.dialog;
        switch (i) {
            case 0:
                BlacklistFolderChooserDialog blacklistFolderChooserDialog = new BlacklistFolderChooserDialog();
                // The chooser gets its back-reference to this dialog before show is called, so the
                // reference is already set when the chooser starts.
                blacklistFolderChooserDialog.blacklistDialog = blacklistPreferenceDialog;
                blacklistFolderChooserDialog.show(blacklistPreferenceDialog.getParentFragmentManager(), "FOLDER_CHOOSER");
                return;
            default:
                KotlinChecks.checkParameter("this$0", blacklistPreferenceDialog);
                // Dismissing while allowing state loss lets the button still close the dialog
                // after the host has saved its state.
                blacklistPreferenceDialog.dismissAllowingStateLoss();
                return;
        }
    }
}
