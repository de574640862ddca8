/*
 * Robolectric tests that drive the backup screen the way a user does, starting from the settings
 * hub. The first test creates a named backup, sees it listed and restores it. The restore is
 * checked through a probe preference whose value changes between the backup and the restore. The
 * second test plants a backup file and checks its row, then renames, shares and deletes it through
 * the row's options sheet. After every click, idle() runs the queued main-looper work so that
 * sheets, fragments and list updates exist before they are checked.
 */
package com.obdafen.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import app.ui.bindings.MelodicPlaylistNameBinding;
import com.google.android.material.textfield.TextInputLayout;
import com.obdafen.app.activities.MainActivity;
import com.obdafen.app.dialogs.BackupNameBottomSheet;
import com.obdafen.app.fragments.backup.BackupFragment;
import com.obdafen.app.fragments.backup.RestoreActivity;
import com.obdafen.app.settings.SettingsScreens;
import java.io.File;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BackupTest {
    /**
     * Koin's global context outlives a single test, so it is stopped here and the next test's app
     * can start it again.
     */
    @After
    public void stopKoin() {
        org.koin.core.context.GlobalContext.INSTANCE.stopKoin();
    }

    private static void idle() {
        // Runs every task queued on the main looper, so posted fragment transactions and click
        // handlers finish before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Settings hub, then its backup row, as a user reaches the backup screen. */
    private static BackupFragment openBackups(AppCompatActivity activity) {
        activity.findViewById(R.id.backup_restore_settings).performClick();
        idle();
        // The screen is read back from SettingsScreens only after idle(), once the fragment
        // transaction has run.
        return (BackupFragment) SettingsScreens.screen(activity);
    }

    private static RecyclerView list(BackupFragment fragment) {
        // In this binding, the field named cancelButton holds the backup list.
        RecyclerView list = (RecyclerView) fragment.binding.cancelButton;
        // Forces an exact 1080×1920 measure and layout so the adapter's rows exist as children
        // before getChildAt is called.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void newBackupNeedsANameThenIsWrittenListedAndRestores() throws Exception {
        AppCompatActivity activity = SettingsScreens.openSettings();
        BackupFragment backups = openBackups(activity);
        // Opens the name sheet, which is added as a child fragment under the tag looked up next.
        backups.binding.messageView.performClick();
        idle();
        BackupNameBottomSheet sheet = (BackupNameBottomSheet) backups.getChildFragmentManager()
                .findFragmentByTag("BackupNameBottomSheet");
        MelodicPlaylistNameBinding b = sheet.binding;
        // Saving with an empty name must not write anything; the sheet shows the name-required
        // error instead.
        b.listView.performClick();
        idle();
        assertEquals(activity.getString(R.string.backup_name_required),
                String.valueOf(((TextInputLayout) b.inputContainer).getError()));

        // The probe value is set before the backup so the backup holds "before". It is changed to
        // "after" later to show the restore put it back.
        activity.getSharedPreferences("probe", 0).edit().putString("k", "before").commit();
        ((TextView) b.root).setText("  Dec/Weekly ");
        // The name "  Dec/Weekly " is saved as Dec_Weekly.rmbak: the outer spaces are dropped and
        // the slash becomes an underscore.
        b.listView.performClick();
        idle();
        File file = new File(activity.getFilesDir(), "Backups/Dec_Weekly.rmbak");
        // A missing file also has length 0, so this checks that the file both exists and is not
        // empty.
        assertTrue(file.length() > 0);
        RecyclerView list = list(backups);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        assertEquals("Dec_Weekly", ((TextView) row.findViewById(R.id.title)).getText().toString());

        // Tapping a row starts RestoreActivity, and the intent's data URI ends with the backup's
        // file name.
        row.performClick();
        Intent restore = shadowOf(activity).getNextStartedActivity();
        assertEquals(RestoreActivity.class.getName(), restore.getComponent().getClassName());
        assertEquals(file.getName(), restore.getData().getLastPathSegment());

        // Restoring brings back the settings the backup holds.
        activity.getSharedPreferences("probe", 0).edit().putString("k", "after").commit();
        // Builds the restore screen from the intent the row started, just as the system would.
        RestoreActivity restoring = Robolectric.buildActivity(RestoreActivity.class, restore).setup().get();
        // A successful restore ends by starting MainActivity.
        clickText(restoring, restoring.getString(R.string.restore));
        assertEquals(MainActivity.class.getName(), shadowOf(restoring).getNextStartedActivity().getComponent().getClassName());
        // Reads the preferences XML straight from disk. In it, the value "before" appears as
        // >before< inside its string element.
        String restored = new String(java.nio.file.Files.readAllBytes(
                new File(activity.getDataDir(), "shared_prefs/probe.xml").toPath()));
        assertTrue(restored, restored.contains(">before<"));
    }

    /**
     * Clicks the first view in the window whose text matches, then idles. It throws if no view
     * matches.
     */
    private static void clickText(android.app.Activity activity, String text) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        idle();
    }

    @Test
    public void backupRowShowsNameAndMetadataAndItsMenuRenamesSharesDeletes() throws Exception {
        AppCompatActivity activity = SettingsScreens.openSettings();
        // The backup file is planted before the screen opens, so the list shows it on its first
        // load.
        File dir = new File(activity.getFilesDir(), "Backups");
        dir.mkdirs();
        File old = new File(dir, "Old.rmbak");
        // 2048 zero bytes give the row a known size to check.
        java.nio.file.Files.write(old.toPath(), new byte[2048]);
        BackupFragment backups = openBackups(activity);
        View row = list(backups).getChildAt(0);
        assertEquals("Old", ((TextView) row.findViewById(R.id.title)).getText().toString());
        String meta = ((TextView) row.findViewById(R.id.text)).getText().toString();
        // The expected size is formatted by the same Formatter call, so the units and locale match
        // whatever the row shows.
        assertTrue(meta, meta.endsWith(android.text.format.Formatter.formatShortFileSize(activity, 2048)));

        // Option 1 is rename. Its sheet comes prefilled with the name, without the .rmbak
        // extension.
        pick(backups, row, 1);
        BackupNameBottomSheet rename = (BackupNameBottomSheet) backups.getChildFragmentManager()
                .findFragmentByTag("BackupNameBottomSheet");
        assertEquals("Old", ((TextView) rename.binding.root).getText().toString());
        ((TextView) rename.binding.root).setText("New");
        rename.binding.listView.performClick();
        idle();
        File renamed = new File(dir, "New.rmbak");
        assertTrue(renamed.exists() && !old.exists());
        // The row is fetched again because the list rebinds after the rename.
        row = list(backups).getChildAt(0);
        assertEquals("New", ((TextView) row.findViewById(R.id.title)).getText().toString());

        // Option 2 is share. It starts a chooser whose wrapped ACTION_SEND carries the file as a
        // content URI from the app's file provider.
        pick(backups, row, 2);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        android.net.Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://com.obdafen.app.fileprovider/backups/New.rmbak", stream.toString());

        // Option 3 is delete. It removes the file and empties the list.
        pick(backups, row, 3);
        assertFalse(renamed.exists());
        assertEquals(0, list(backups).getAdapter().getItemCount());
    }

    /**
     * A depth-first search that returns the view itself, the first RecyclerView found among its
     * descendants, or null.
     */
    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findList(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The row's menu icon, then the option with that id in the options sheet. */
    private static void pick(BackupFragment backups, View row, int optionId) {
        // The menu icon opens the options sheet as a child fragment. optionId counts from 1, so
        // option 1 is child 0 of the laid-out options list.
        row.findViewById(R.id.menu).performClick();
        idle();
        com.obdafen.app.dialogs.MelodicOptionsBottomSheet sheet = (com.obdafen.app.dialogs.MelodicOptionsBottomSheet)
                backups.getChildFragmentManager().findFragmentByTag("MelodicOptionsBottomSheet");
        RecyclerView options = findList(sheet.getView());
        options.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        options.layout(0, 0, 1080, 1920);
        options.getChildAt(optionId - 1).performClick();
        idle();
    }
}
