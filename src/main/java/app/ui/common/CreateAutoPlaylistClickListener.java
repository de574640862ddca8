/*
 * Handles the create-auto-playlist dialog's two buttons, chosen by the action code fixed at
 * construction. Code 0 asks the dialog to try creating the playlist, and any other code dismisses
 * it without creating anything. Whether the dialog closes after a create attempt is up to
 * tryCreate, because this branch does not dismiss it.
 */
package app.ui.common;

import android.view.View;

import checks.KotlinChecks;
import com.obdafen.app.dialogs.CreateAutoPlaylistDialog;

public final class CreateAutoPlaylistClickListener implements View.OnClickListener {

    public final CreateAutoPlaylistDialog dialog;
    public final int action;

    public CreateAutoPlaylistClickListener(final CreateAutoPlaylistDialog createAutoPlaylistDialog, final int action) {
        this.action = action;
        this.dialog = createAutoPlaylistDialog;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.action) {
            case 0: {
                final CreateAutoPlaylistDialog playlistDialog = this.dialog;
                KotlinChecks.checkNotNullParameter("this$0", playlistDialog);
                playlistDialog.tryCreate();
                return;
            }
            default: {
                final CreateAutoPlaylistDialog playlistDialog = this.dialog;
                KotlinChecks.checkNotNullParameter("this$0", playlistDialog);
                playlistDialog.dismissAllowingStateLoss();
            }
        }
    }
}
