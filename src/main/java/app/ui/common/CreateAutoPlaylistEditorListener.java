/*
 * Lets the keyboard's done action on the dialog's text field start the same create attempt as the
 * dialog's create button.
 */
package app.ui.common;

import android.view.KeyEvent;
import android.widget.TextView;

import com.obdafen.app.dialogs.CreateAutoPlaylistDialog;

public final class CreateAutoPlaylistEditorListener implements TextView.OnEditorActionListener {

    public final CreateAutoPlaylistDialog dialog;

    public CreateAutoPlaylistEditorListener(final CreateAutoPlaylistDialog createAutoPlaylistDialog) {
        this.dialog = createAutoPlaylistDialog;
    }

    @Override
    public final boolean onEditorAction(final TextView textView, final int actionId, final KeyEvent keyEvent) {
        final CreateAutoPlaylistDialog playlistDialog = this.dialog;
        checks.KotlinChecks.checkNotNullParameter("this$0", playlistDialog);
        // Returning false for every other action leaves that action to the platform's default
        // editor handling.
        boolean handled = false;
        // 6 is the IME "done" action
        if (actionId == 6) {
            playlistDialog.tryCreate();
            handled = true;
        }
        return handled;
    }
}
