/*
 * Exercises the blacklist sheet reached from the other-settings screen. Two folders are added
 * through the folder chooser, one is removed by tapping its row and confirming, and the rest are
 * cleared with the clear button and a confirmation. After each step the test checks the stored
 * paths, the rows shown and the empty-state view. At the end it counts the media-store-changed
 * broadcasts. Every sheet is looked up in the other-settings screen's child fragment manager.
 */
package com.obdafen.app.settings;

import static com.obdafen.app.settings.SettingsScreens.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.preference.PreferenceFragmentCompat;
import com.obdafen.app.R;
import com.obdafen.app.activities.MainActivity;
import database.BlacklistDatabase;
import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class BlacklistTest {
    @After
    public void stopKoin() {
        org.koin.core.context.GlobalContext.INSTANCE.stopKoin();
    }

    /** T9: Other settings > Blacklist: add two folders through the chooser, remove one, clear after confirm. */
    @Test
    public void addRemoveAndClearBroadcastEachChange() throws Exception {
        File music = new File(Environment.getExternalStorageDirectory(), "Music");
        File podcasts = new File(Environment.getExternalStorageDirectory(), "Podcasts");
        // mkdirs returns false for a folder that already exists, so both folders must be newly
        // created here.
        assertTrue(music.mkdirs() && podcasts.mkdirs());
        MainActivity activity = openSettings();
        activity.findViewById(R.id.otherSettings).performClick();
        idle();
        PreferenceFragmentCompat other = (PreferenceFragmentCompat) screen(activity);
        clickRow(other.getListView(), activity.getString(R.string.pref_header_blacklist));
        FragmentManager fm = other.getChildFragmentManager();
        View sheet = ((DialogFragment) fm.findFragmentByTag("blacklist")).requireView();
        assertTrue(sheet.findViewById(R.id.sheetEmpty).isShown());

        for (File folder : new File[] {music, podcasts}) {
            sheet.findViewById(R.id.addButton).performClick();
            idle();
            View chooser = ((DialogFragment) fm.findFragmentByTag("FOLDER_CHOOSER")).requireView();
            // Picks the folder's row by its name in the chooser, then adds it. The stored path is
            // expected in canonical form and in the order the folders were added.
            clickRow(chooser, folder.getName());
            chooser.findViewById(R.id.addButton).performClick();
            idle();
        }
        BlacklistDatabase db = BlacklistDatabase.getInstance(activity);
        assertEquals(Arrays.asList(music.getCanonicalPath(), podcasts.getCanonicalPath()), db.getPaths());
        assertNotNull(findText(sheet, music.getCanonicalPath()));
        assertFalse(sheet.findViewById(R.id.sheetEmpty).isShown());

        sheet.performClick(); // a tap on the sheet itself clears nothing
        idle();
        assertNull(fm.findFragmentByTag("MelodicBlacklistConfirmSheet"));

        // Tapping a stored path's row asks for confirmation before removing it.
        clickRow(sheet, music.getCanonicalPath());
        confirm(fm);
        assertEquals(Collections.singletonList(podcasts.getCanonicalPath()), db.getPaths());
        assertNull(findText(sheet, music.getCanonicalPath()));

        sheet.findViewById(R.id.clearButton).performClick();
        idle();
        confirm(fm);
        assertTrue(db.getPaths().isEmpty());
        assertTrue(sheet.findViewById(R.id.sheetEmpty).isShown());

        long sent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
            .map(Intent::getAction).filter("com.obdafen.app.mediastorechanged"::equals).count();
        // Each change sends one broadcast: two adds, one removal and one clear make four.
        assertEquals(4, sent);
    }

    /**
     * Taps confirm on the confirmation sheet and idles; it fails if no such sheet is showing.
     */
    private static void confirm(FragmentManager fm) {
        ((DialogFragment) fm.findFragmentByTag("MelodicBlacklistConfirmSheet")).requireView().findViewById(R.id.confirmButton).performClick();
        idle();
    }
}
