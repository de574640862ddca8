/*
 * Handles the keyboard's Done action for three bottom-sheet dialogs with one listener class, where
 * kind picks the dialog and the type that argument is cast to. Kind 0 submits a backup name under
 * a request key, kind 1 creates a playlist from a song list, and any other kind renames a playlist
 * entity. Only IME_ACTION_DONE calls the dialog and returns true. Other actions return false, so
 * the text view goes on to its default handling.
 */
package app.ui.common;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.obdafen.app.db.PlaylistEntity;
import com.obdafen.app.dialogs.BackupNameBottomSheet;
import com.obdafen.app.dialogs.CreatePlaylistDialog;
import com.obdafen.app.dialogs.RenamePlaylistDialog;

import java.util.List;

import checks.KotlinChecks;

public final class EditorActionListener implements TextView.OnEditorActionListener {
    /**
     * Picks the branch in onEditorAction. The caller must pass a fragment and argument of the
     * types that branch casts to, or the first key action throws ClassCastException.
     */
    public final int kind;
    public final BottomSheetDialogFragment fragment;
    public final Object argument;

    public EditorActionListener(BottomSheetDialogFragment bottomSheetDialogFragment, Object argument, int kind) {
        this.kind = kind;
        this.fragment = bottomSheetDialogFragment;
        this.argument = argument;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Kinds other than 0 and 1 all reach the rename branch, so kind 2 renames a playlist.
        switch (this.kind) {
            case 0:
                BackupNameBottomSheet backupNameBottomSheet = (BackupNameBottomSheet) this.fragment;
                String requestKey = (String) this.argument;
                KotlinChecks.checkParameter("this$0", backupNameBottomSheet);
                KotlinChecks.checkParameter("$requestKey", requestKey);
                boolean handled = false;
                // Returning true consumes the Done event. Other action ids, such as Next or
                // Search, leave handled false and run nothing.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    backupNameBottomSheet.submitBackupName(requestKey);
                    handled = true;
                }
                return handled;
            case 1:
                CreatePlaylistDialog createPlaylistDialog = (CreatePlaylistDialog) this.fragment;
                List songs = (List) this.argument;
                KotlinChecks.checkParameter("this$0", createPlaylistDialog);
                KotlinChecks.checkParameter("$songs", songs);
                boolean playlistCreated = false;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    createPlaylistDialog.createPlaylist(songs);
                    playlistCreated = true;
                }
                return playlistCreated;
            default:
                RenamePlaylistDialog renamePlaylistDialog = (RenamePlaylistDialog) this.fragment;
                PlaylistEntity playlistEntity = (PlaylistEntity) this.argument;
                KotlinChecks.checkParameter("this$0", renamePlaylistDialog);
                KotlinChecks.checkParameter("$playlistEntity", playlistEntity);
                boolean playlistRenamed = false;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    renamePlaylistDialog.renamePlaylist(playlistEntity);
                    playlistRenamed = true;
                }
                return playlistRenamed;
        }
    }
}
