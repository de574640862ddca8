/*
 * Handles clicks on one row of the backup list, with the adapter's extra object acting as the
 * owning BackupFragment. Action 0 opens a rename, share and delete bottom sheet for the clicked
 * file. Any other action passes the file straight to the fragment's openFile. The file is read
 * from the adapter's items at the holder's position when the click happens.
 */
package app.backup.adapter;

import androidx.core.os.BundleKt;
import android.view.View;

import com.obdafen.app.R;
import com.obdafen.app.dialogs.MelodicOptionsBottomSheet;
import com.obdafen.app.fragments.backup.BackupFragment;

import checks.KotlinChecks;
import app.collections.ListHelpers;
import app.io.filewalk.FileNamesKt;
import app.ui.adapter.PaletteBackupAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

public final class BackupMenuClickListener implements android.view.View.OnClickListener {
    // 0 shows the options menu for the item, any other value opens the file.
    public final int action;
    /**
     * Source of both the item list and the extra object, which is cast to BackupFragment on every
     * click.
     */
    public final PaletteBackupAdapter adapter;
    public final BackupViewHolder holder;

    public BackupMenuClickListener(PaletteBackupAdapter paletteBackupAdapter, BackupViewHolder backupViewHolder, int action) {
        this.action = action;
        this.adapter = paletteBackupAdapter;
        this.holder = backupViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BackupViewHolder backupViewHolder = this.holder;
        PaletteBackupAdapter paletteBackupAdapter = this.adapter;
        switch (this.action) {
            case 0:
                BackupFragment backupFragment = (BackupFragment) paletteBackupAdapter.extra;
                // The position is read at click time rather than at construction, so a holder
                // reused for another row acts on that row's file.
                File file = (File) paletteBackupAdapter.items.get(backupViewHolder.getPosition());
                backupFragment.getClass();
                KotlinChecks.checkParameterNotNull("file", file);
                // Set before the sheet is shown, so the fragment holds the clicked file when an
                // option is chosen later.
                backupFragment.pendingFile = file;
                String nameWithoutExtension = FileNamesKt.nameWithoutExtension(file);
                String renameLabel = backupFragment.getString(R.string.action_rename);
                KotlinChecks.checkValueNotNull("getString(...)", renameLabel);
                // The numbers 1, 2 and 3 are what tell rename, share and delete apart once an
                // option is picked.
                MelodicOptionsBottomSheet.MelodicOption renameOption = new MelodicOptionsBottomSheet.MelodicOption(renameLabel, 1, false);
                String shareLabel = backupFragment.getString(R.string.action_share);
                KotlinChecks.checkValueNotNull("getString(...)", shareLabel);
                MelodicOptionsBottomSheet.MelodicOption shareOption = new MelodicOptionsBottomSheet.MelodicOption(shareLabel, 2, false);
                String deleteLabel = backupFragment.getString(R.string.action_delete);
                KotlinChecks.checkValueNotNull("getString(...)", deleteLabel);
                List options = ListHelpers.listOf(new MelodicOptionsBottomSheet.MelodicOption[]{renameOption, shareOption, new MelodicOptionsBottomSheet.MelodicOption(deleteLabel, 3, false)});
                KotlinChecks.checkParameterNotNull("options", options);
                MelodicOptionsBottomSheet menuSheet = new MelodicOptionsBottomSheet();
                // The title drops the extension, so "palette.json" shows as "palette". The options
                // are copied into an ArrayList for the bundle, and "backup_menu" names the request
                // the choice answers.
                menuSheet.setArguments(BundleKt.bundleOf(new Pair("title", nameWithoutExtension), new Pair("options", new ArrayList(options)), new Pair("request_key", "backup_menu")));
                menuSheet.show(backupFragment.getChildFragmentManager(), "MelodicOptionsBottomSheet");
                return;
            default:
                ((BackupFragment) paletteBackupAdapter.extra).openFile((File) paletteBackupAdapter.items.get(backupViewHolder.getPosition()));
                return;
        }
    }
}
