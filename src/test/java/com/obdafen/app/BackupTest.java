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
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.ui.bindings.MelodicPlaylistNameBinding;
import com.google.android.material.textfield.TextInputLayout;
import com.obdafen.app.dialogs.BackupNameBottomSheet;
import com.obdafen.app.fragments.backup.BackupFragment;
import com.obdafen.app.fragments.backup.RestoreActivity;
import com.obdafen.app.fragments.settings.SettingsFragment;
import java.io.File;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BackupTest {
    @After
    public void stopKoin() {
        org.koin.core.context.GlobalContext.INSTANCE.stopKoin();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Settings hub, then its backup row, as a user reaches the backup screen. */
    private static BackupFragment openBackups(AppCompatActivity activity) {
        activity.getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, new SettingsFragment()).commitNow();
        idle();
        activity.findViewById(R.id.backup_restore_settings).performClick();
        idle();
        Fragment host = activity.getSupportFragmentManager().findFragmentById(android.R.id.content)
                .getChildFragmentManager().findFragmentById(R.id.contentFrame);
        return (BackupFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static RecyclerView list(BackupFragment fragment) {
        RecyclerView list = (RecyclerView) fragment.binding.cancelButton;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void newBackupNeedsANameThenIsWrittenListedAndOpens() {
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        BackupFragment backups = openBackups(activity);
        backups.binding.messageView.performClick();
        idle();
        BackupNameBottomSheet sheet = (BackupNameBottomSheet) backups.getChildFragmentManager()
                .findFragmentByTag("BackupNameBottomSheet");
        MelodicPlaylistNameBinding b = sheet.binding;
        b.listView.performClick();
        idle();
        assertEquals(activity.getString(R.string.backup_name_required),
                String.valueOf(((TextInputLayout) b.inputContainer).getError()));

        ((TextView) b.root).setText("  Weekly ");
        b.listView.performClick();
        idle();
        File file = new File(activity.getFilesDir(), "Backups/Weekly.rmbak");
        assertTrue(file.length() > 0);
        RecyclerView list = list(backups);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        assertEquals("Weekly", ((TextView) row.findViewById(R.id.title)).getText().toString());

        row.performClick();
        Intent restore = shadowOf(activity).getNextStartedActivity();
        assertEquals(RestoreActivity.class.getName(), restore.getComponent().getClassName());
        assertEquals(file.getName(), restore.getData().getLastPathSegment());
    }
}
