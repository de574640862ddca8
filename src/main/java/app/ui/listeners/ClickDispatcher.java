/*
 * Routes clicks from many different views through one listener type. The integer action, fixed at
 * construction, selects a switch branch, and that branch casts target to the one type it expects.
 * The creator must therefore pair each action with a matching target, or the click throws
 * ClassCastException. Branches forward the click to the target's own handler, dismiss a dialog,
 * navigate, clear or mask a text field, start a pick or backup-naming flow, or render a view to an
 * image and share it.
 */
package app.ui.listeners;

import androidx.navigation.fragment.NavHostFragment;
import androidx.core.os.BundleKt;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;

import com.obdafen.app.R;
import com.obdafen.app.activities.DriveModeActivity;
import com.obdafen.app.activities.ShareInstagramStory;
import com.obdafen.app.activities.base.AbsSlidingMusicPanelActivity;
import com.obdafen.app.dialogs.BackupNameBottomSheet;
import com.obdafen.app.dialogs.CreatePlaylistDialog;
import com.obdafen.app.dialogs.DeletePlaylistDialog;
import com.obdafen.app.dialogs.DeleteSongsDialog;
import com.obdafen.app.dialogs.LyricsEditBottomSheet;
import com.obdafen.app.dialogs.MelodicErrorDetailsBottomSheet;
import com.obdafen.app.dialogs.RemoveSongFromPlaylistDialog;
import com.obdafen.app.dialogs.RenamePlaylistDialog;
import com.obdafen.app.dialogs.SongDetailDialog;
import com.obdafen.app.fragments.backup.BackupFragment;
import com.obdafen.app.fragments.backup.RestoreActivity;
import com.obdafen.app.fragments.folder.FoldersFragment;
import com.obdafen.app.fragments.home.LibraryStatsFragment;
import com.obdafen.app.fragments.player.color.ColorFragment;
import com.obdafen.app.fragments.player.fit.FitFragment;
import com.obdafen.app.fragments.player.flat.FlatPlayerFragment;
import com.obdafen.app.fragments.player.home.HomePlayerFragment;
import com.obdafen.app.fragments.player.material.MaterialFragment;
import com.obdafen.app.fragments.player.md3.MD3PlayerFragment;
import com.obdafen.app.fragments.player.normal.PlayerFragment;
import com.obdafen.app.fragments.player.simple.SimplePlayerFragment;
import com.obdafen.app.fragments.queue.PlayingQueueFragment;
import com.obdafen.app.preferences.NowPlayingScreenPreference;

import app.ui.bindings.MelodicPlaylistNameBinding;

import kotlin.Pair;

import m5.ClearTextEndIcon;
import m5.DropdownEndIcon;
import m5.PasswordToggleEndIcon;

import kotlin.jvm.internal.Intrinsics;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Each value fixes the type that target must have.
     */
    public final int action;
    /**
     * Held as Object and cast in each branch, so its real type must match the paired action.
     */
    public final Object target;

    public ClickDispatcher(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Values 0 to 28 each have a case. Anything else, negatives included, falls to the default
        // branch and expects a LibraryStatsFragment.
        switch (action) {
            // The player fragments in cases 0 to 2, 4, 14 to 16 and 23 all forward the click to
            // their own onPlayerClick.
            case 0:
                ColorFragment colorFragment = (ColorFragment) target;
                // checkNotNullParameter throws when the cast reference is null, so a null target
                // fails before any call on it. The same guard repeats in the other branches that
                // carry it.
                Intrinsics.checkNotNullParameter(colorFragment, "this$0");
                colorFragment.onPlayerClick();
                break;
            case 1:
                FitFragment fitFragment = (FitFragment) target;
                Intrinsics.checkNotNullParameter(fitFragment, "this$0");
                fitFragment.onPlayerClick();
                break;
            case 2:
                FlatPlayerFragment flatPlayerFragment = (FlatPlayerFragment) target;
                Intrinsics.checkNotNullParameter(flatPlayerFragment, "this$0");
                flatPlayerFragment.onPlayerClick();
                break;
            case 3:
                NowPlayingScreenPreference nowPlayingScreenPreference = (NowPlayingScreenPreference) target;
                Intrinsics.checkNotNullParameter(nowPlayingScreenPreference, "this$0");
                // The flag flips before notifyChanged() runs, so the rebind sees the new state.
                nowPlayingScreenPreference.expanded = !nowPlayingScreenPreference.expanded;
                nowPlayingScreenPreference.notifyChanged();
                break;
            case 4:
                HomePlayerFragment homePlayerFragment = (HomePlayerFragment) target;
                Intrinsics.checkNotNullParameter(homePlayerFragment, "this$0");
                homePlayerFragment.onPlayerClick();
                break;
            // Cases 5 through 13 close a dialog or bottom sheet. dismissAllowingStateLoss still
            // removes it after the host has saved its state, where plain dismiss would throw
            // IllegalStateException.
            case 5:
                BackupNameBottomSheet backupNameBottomSheet = (BackupNameBottomSheet) target;
                Intrinsics.checkNotNullParameter(backupNameBottomSheet, "this$0");
                backupNameBottomSheet.dismissAllowingStateLoss();
                break;
            case 6:
                CreatePlaylistDialog createPlaylistDialog = (CreatePlaylistDialog) target;
                Intrinsics.checkNotNullParameter(createPlaylistDialog, "this$0");
                createPlaylistDialog.dismissAllowingStateLoss();
                break;
            case 7:
                DeletePlaylistDialog deletePlaylistDialog = (DeletePlaylistDialog) target;
                Intrinsics.checkNotNullParameter(deletePlaylistDialog, "this$0");
                deletePlaylistDialog.dismissAllowingStateLoss();
                break;
            case 8:
                DeleteSongsDialog deleteSongsDialog = (DeleteSongsDialog) target;
                Intrinsics.checkNotNullParameter(deleteSongsDialog, "this$0");
                deleteSongsDialog.dismissAllowingStateLoss();
                break;
            case 9:
                LyricsEditBottomSheet lyricsEditBottomSheet = (LyricsEditBottomSheet) target;
                Intrinsics.checkNotNullParameter(lyricsEditBottomSheet, "this$0");
                lyricsEditBottomSheet.dismissAllowingStateLoss();
                break;
            case 10:
                MelodicErrorDetailsBottomSheet melodicErrorDetailsBottomSheet = (MelodicErrorDetailsBottomSheet) target;
                Intrinsics.checkNotNullParameter(melodicErrorDetailsBottomSheet, "this$0");
                melodicErrorDetailsBottomSheet.dismissAllowingStateLoss();
                break;
            case 11:
                RemoveSongFromPlaylistDialog removeSongFromPlaylistDialog = (RemoveSongFromPlaylistDialog) target;
                Intrinsics.checkNotNullParameter(removeSongFromPlaylistDialog, "this$0");
                removeSongFromPlaylistDialog.dismissAllowingStateLoss();
                break;
            case 12:
                RenamePlaylistDialog renamePlaylistDialog = (RenamePlaylistDialog) target;
                Intrinsics.checkNotNullParameter(renamePlaylistDialog, "this$0");
                renamePlaylistDialog.dismissAllowingStateLoss();
                break;
            case 13:
                SongDetailDialog songDetailDialog = (SongDetailDialog) target;
                Intrinsics.checkNotNullParameter(songDetailDialog, "this$0");
                songDetailDialog.dismissAllowingStateLoss();
                break;
            case 14:
                MaterialFragment materialFragment = (MaterialFragment) target;
                Intrinsics.checkNotNullParameter(materialFragment, "this$0");
                materialFragment.onPlayerClick();
                break;
            case 15:
                MD3PlayerFragment md3PlayerFragment = (MD3PlayerFragment) target;
                Intrinsics.checkNotNullParameter(md3PlayerFragment, "this$0");
                md3PlayerFragment.onPlayerClick();
                break;
            case 16:
                PlayerFragment playerFragment = (PlayerFragment) target;
                Intrinsics.checkNotNullParameter(playerFragment, "this$0");
                playerFragment.onPlayerClick();
                break;
            case 17:
                // When editText is null, the click does nothing and refreshIconState() is skipped.
                ClearTextEndIcon clearTextHandler = (ClearTextEndIcon) target;
                EditText editText = clearTextHandler.editText;
                if (editText != null) {
                    Editable editableText = editText.getText();
                    // Focus moves back to the field only when the clicked icon holds it. A click
                    // on an unfocused icon leaves focus where it was.
                    if (view.hasFocus()) {
                        clearTextHandler.editText.requestFocus();
                    }
                    // The Editable is cleared in place, so the field empties and refreshIconState
                    // then sees the empty text.
                    if (editableText != null) {
                        editableText.clear();
                    }
                    clearTextHandler.refreshIconState();
                    break;
                }
                break;
            case 18:
                DropdownEndIcon iconHandler = (DropdownEndIcon) target;
                iconHandler.showHideDropdown();
                break;
            case 19:
                // If editText is null, nothing happens and refreshIconState() is not called.
                PasswordToggleEndIcon passwordToggle = (PasswordToggleEndIcon) target;
                TextView textView = passwordToggle.editText;
                if (textView != null) {
                    // The cursor position is read before the transformation changes so that it can
                    // be put back afterwards.
                    int selectionEnd = textView.getSelectionEnd();
                    TextView textView2 = passwordToggle.editText;
                    // A field masked by PasswordTransformationMethod is unmasked by setting null.
                    // Any other state, including no transformation, is masked again, so each click
                    // toggles the field.
                    if (textView2 != null && (textView2.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        passwordToggle.editText.setTransformationMethod(null);
                    } else {
                        passwordToggle.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    // getSelectionEnd returns -1 when there is no selection. The guard keeps that
                    // value out of setSelection, which would throw IndexOutOfBoundsException for
                    // it.
                    if (selectionEnd >= 0) {
                        passwordToggle.editText.setSelection(selectionEnd);
                    }
                    passwordToggle.refreshIconState();
                    break;
                }
                break;
            case 20:
                BackupFragment backupFragment = (BackupFragment) target;
                // Opens a fresh naming sheet for a new backup. Its arguments carry the title and
                // the confirm label as string resource ids, a prefill value, and the request key
                // "backup_create_name".
                BackupNameBottomSheet backupNameSheet = new BackupNameBottomSheet();
                backupNameSheet.setArguments(BundleKt.bundleOf(
                        new Pair<>("title", R.string.title_new_backup),
                        new Pair<>("prefill", ""),
                        new Pair<>("request_key", "backup_create_name"),
                        new Pair<>("confirm", R.string.create_action)));
                // Shown on the backup fragment's child fragment manager, so the sheet belongs to
                // that fragment and is restored with it.
                backupNameSheet.show(backupFragment.getChildFragmentManager(), "BackupNameBottomSheet");
                break;
            case 21:
                ActivityResultLauncher launcher = (ActivityResultLauncher) target;
                // The launcher's contract must accept a String array. The input is a one-element
                // array holding a MIME type.
                launcher.launch(new String[]{"application/octet-stream"});
                break;
            case 22:
                RestoreActivity restoreActivity = (RestoreActivity) target;
                Intrinsics.checkNotNullParameter(restoreActivity, "this$0");
                // Closes the restore screen; no result is set here.
                restoreActivity.finish();
                break;
            case 23:
                SimplePlayerFragment simplePlayerFragment = (SimplePlayerFragment) target;
                Intrinsics.checkNotNullParameter(simplePlayerFragment, "this$0");
                simplePlayerFragment.onPlayerClick();
                break;
            case 24:
                ComponentActivity driveModeActivity = (DriveModeActivity) target;
                Intrinsics.checkNotNullParameter(driveModeActivity, "this$0");
                // Going through OnBackPressedDispatcher lets any enabled back callbacks handle the
                // press first. The activity's default back behaviour runs only when none is
                // enabled.
                driveModeActivity.getOnBackPressedDispatcher().onBackPressed();
                break;
            case 25:
                ShareInstagramStory shareInstagramStory = (ShareInstagramStory) target;
                ContentResolver contentResolver = shareInstagramStory.getContentResolver();
                MelodicPlaylistNameBinding melodicPlaylistNameBinding = shareInstagramStory.binding;
                // If that call returns, throw null raises a NullPointerException, so a missing binding
                // never reaches insertImage.
                if (melodicPlaylistNameBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // drawToBitmap renders the action row as currently laid out and throws
                // IllegalStateException if it has not been laid out yet. insertImage stores the
                // bitmap in the shared image collection under the title "Design" and returns its
                // content URI as a string.
                String imageUrl = MediaStore.Images.Media.insertImage(contentResolver, androidx.core.view.ViewKt.drawToBitmap((LinearLayout) melodicPlaylistNameBinding.actionRow, android.graphics.Bitmap.Config.ARGB_8888), "Design", (String) null);
                // A MediaStore that could not store the image gives null: nothing to send.
                if (imageUrl == null) {
                    break;
                }
                Uri imageUri = Uri.parse(imageUrl);
                Intrinsics.checkNotNullParameter(imageUri, "uri");
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_STREAM, imageUri);
                shareInstagramStory.startActivity(intent, null);
                break;
            case 26:
                FoldersFragment foldersFragment = (FoldersFragment) target;
                // Navigates to the action_search destination through the folders fragment's
                // NavController, using the navigation options that fragment supplies.
                NavHostFragment.findNavController(foldersFragment).navigate(R.id.action_search, null, foldersFragment.navOptions(), null);
                break;
            case 27:
                AbsSlidingMusicPanelActivity panelActivity = (AbsSlidingMusicPanelActivity) target;
                Intrinsics.checkNotNullParameter(panelActivity, "this$0");
                // Hands the click to the hosting activity's own onActionClick.
                panelActivity.onActionClick();
                break;
            case 28:
                PlayingQueueFragment playingQueueFragment = (PlayingQueueFragment) target;
                Intrinsics.checkNotNullParameter(playingQueueFragment, "this$0");
                // navigateUp leaves the playing-queue destination for the one above it in the
                // navigation hierarchy.
                NavHostFragment.findNavController(playingQueueFragment).navigateUp();
                break;
            default:
                // The default branch does the same upward navigation as case 28, here from the
                // library stats screen.
                LibraryStatsFragment libraryStatsFragment = (LibraryStatsFragment) target;
                Intrinsics.checkNotNullParameter(libraryStatsFragment, "this$0");
                NavHostFragment.findNavController(libraryStatsFragment).navigateUp();
                break;
        }
    }
}
