/*
 * Handles the blacklist folder chooser's buttons, chosen by an action code fixed at construction.
 * Code 0 and any unlisted code only dismiss the chooser. Code 1 adds the chooser's current folder
 * to the blacklist store, sends a media-store-changed broadcast, refreshes the parent blacklist
 * preference dialog's list and then dismisses. Every branch uses the state-loss-tolerant dismiss,
 * so a click that arrives after the fragment state is saved does not throw.
 */
package app.ui.common;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import blacklist.BlacklistStore;
import com.obdafen.app.dialogs.BlacklistFolderChooserDialog;
import com.obdafen.app.preferences.BlacklistPreferenceDialog;

import java.io.File;

public final class BlacklistFolderClickListener implements View.OnClickListener {

    public final BlacklistFolderChooserDialog dialog;
    public final int action;

    public BlacklistFolderClickListener(final BlacklistFolderChooserDialog blacklistFolderChooserDialog, final int action) {
        this.action = action;
        this.dialog = blacklistFolderChooserDialog;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.action) {
            case 0: {
                final BlacklistFolderChooserDialog chooser = this.dialog;
                checks.KotlinChecks.checkNotNullParameter("this$0", chooser);
                chooser.dismissAllowingStateLoss();
                return;
            }
            case 1: {
                final BlacklistFolderChooserDialog chooser = this.dialog;
                // When no folder is selected or no parent blacklist dialog is attached, the store
                // is left untouched and the chooser is simply dismissed.
                final File currentFolder = chooser.currentFolder;
                if (currentFolder != null) {
                    final BlacklistPreferenceDialog blacklistDialog = chooser.blacklistDialog;
                    if (blacklistDialog != null) {
                        final Context requireContext = chooser.requireContext();
                        checks.KotlinChecks.checkNotNullExpressionValue("requireContext(...)", requireContext);
                        final BlacklistStore instance = BlacklistStore.getInstance(requireContext);
                        instance.add(currentFolder);
                        // The broadcast goes out through the store's own context right after the
                        // add, even when the parent dialog's list is not refreshed below.
                        instance.context.sendBroadcast(new Intent("com.obdafen.app.mediastorechanged"));
                        // refreshList runs only while the dialog has its views to update.
                        if (blacklistDialog.getBinding() != null) {
                            blacklistDialog.refreshList();
                        }
                    }
                }
                chooser.dismissAllowingStateLoss();
                return;
            }
            default: {
                final BlacklistFolderChooserDialog chooser = this.dialog;
                checks.KotlinChecks.checkNotNullParameter("this$0", chooser);
                chooser.dismissAllowingStateLoss();
            }
        }
    }
}
