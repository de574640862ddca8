/*
 * Handles the import-playlist dialog's buttons by action code. Code 0 asks the library view model
 * to refresh and then dismisses, and any other code only dismisses.
 */
package app.ui.common;

import android.view.View;

import checks.KotlinChecks;
import com.obdafen.app.dialogs.ImportPlaylistDialog;
import com.obdafen.app.fragments.LibraryViewModel;
import lazy.LazyValue;

public final class ImportPlaylistClickListener implements View.OnClickListener {

    public final ImportPlaylistDialog dialog;
    public final int action;

    public ImportPlaylistClickListener(final ImportPlaylistDialog importPlaylistDialog, final int action) {
        this.action = action;
        this.dialog = importPlaylistDialog;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.action) {
            case 0: {
                final ImportPlaylistDialog importDialog = this.dialog;
                // Getting the lazily created view model and refreshing it are wrapped together, so
                // any exception from either is only printed.
                try {
                    ((LibraryViewModel)((LazyValue)importDialog.viewModelLazy).getValue()).refreshLibrary();
                }
                catch (final Exception e) {
                    e.printStackTrace();
                }
                // Dismissal comes after the refresh request, so a refresh that throws an exception
                // still lets the dialog close.
                importDialog.dismissAllowingStateLoss();
                return;
            }
            default: {
                final ImportPlaylistDialog importDialog = this.dialog;
                KotlinChecks.checkNotNullParameter("this$0", importDialog);
                importDialog.dismissAllowingStateLoss();
            }
        }
    }
}
