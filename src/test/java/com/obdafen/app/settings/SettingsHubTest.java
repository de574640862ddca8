/*
 * Checks the settings hub screen of the main activity. Each hub row navigates to its own
 * destination and back returns to the hub, while the about row starts a separate activity. The
 * search field replaces the rows with matching entries and restores them when cleared. Factory
 * reset wipes preferences and cache files, then restarts the main screen. Navigation is read from
 * the settings nav controller, and each step idles the main looper so transitions and view updates
 * settle before the checks.
 */
package com.obdafen.app.settings;

import static com.obdafen.app.settings.SettingsScreens.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.navigation.NavController;
import androidx.preference.PreferenceManager;
import com.google.android.material.textfield.TextInputLayout;
import com.obdafen.app.R;
import com.obdafen.app.activities.MainActivity;
import java.io.File;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class SettingsHubTest {
    @After
    public void stopKoin() {
        org.koin.core.context.GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void eachHubRowOpensItsScreen() {
        MainActivity activity = openSettings();
        NavController nav = settingsNav(activity);
        // Each pair is a hub row and the destination id it must open. The audio pair uses the same
        // id for both.
        int[][] rows = {
            {R.id.generalSettings, R.id.themeSettingsFragment},
            {R.id.nowPlayingSettings, R.id.nowPlayingSettingsFragment},
            {R.id.personalizeSettings, R.id.personalizeSettingsFragment},
            {R.id.imageSettings, R.id.imageSettingFragment},
            {R.id.languageSettings, R.id.languageSettingsFragment},
            {R.id.audioSettings, R.id.audioSettings},
            {R.id.notificationSettings, R.id.notificationSettingsFragment},
            {R.id.otherSettings, R.id.otherSettingsFragment},
            {R.id.backup_restore_settings, R.id.backup_fragment},
        };
        for (int[] row : rows) {
            assertTrue(activity.findViewById(row[0]).performClick());
            idle();
            // The destination's resource entry name is the failure message, so a mismatch names
            // the expected screen.
            assertEquals(activity.getResources().getResourceEntryName(row[1]), row[1], nav.getCurrentDestination().getId());
            activity.getOnBackPressedDispatcher().onBackPressed();
            idle();
            assertEquals(R.id.mainSettingsFragment, nav.getCurrentDestination().getId());
        }
        // About is not a nav destination. It starts its own activity, which is read back as the
        // shadow's next started activity.
        activity.findViewById(R.id.aboutSettings).performClick();
        assertEquals("com.obdafen.app.activities.AboutActivity",
            Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void searchShowsMatchesOpensOneAndClearingRestoresTheHub() {
        MainActivity activity = openSettings();
        EditText field = activity.findViewById(R.id.settingsSearchView);
        ViewGroup results = activity.findViewById(R.id.searchResultsContainer);
        assertEquals(activity.getString(R.string.settings_search_hint), String.valueOf(((TextInputLayout) activity.findViewById(R.id.searchLayout)).getHint()));
        field.setText("gapless playback");
        idle();
        assertEquals(1, results.getChildCount());
        // Each result shows the entry's summary, then a separator, then the header of the screen
        // it lives on.
        assertNotNull(findText(results, activity.getString(R.string.pref_summary_gapless_playback) + "  \u203a  " + activity.getString(R.string.pref_header_audio)));
        // While results are shown, the hub's rows are hidden.
        assertFalse(activity.findViewById(R.id.generalSettings).isShown());
        // "language" matches the catalog's two identical language entries and one without a subtitle: no crash, no duplicate row.
        field.setText("language");
        idle();
        assertEquals(2, results.getChildCount());
        field.setText("zzqx");
        idle();
        TextView empty = activity.findViewById(R.id.searchEmptyText);
        assertTrue(empty.isShown());
        // With no match, the empty text names the query.
        assertEquals(activity.getString(R.string.settings_search_empty, "zzqx"), empty.getText().toString());
        field.setText("");
        idle();
        // Clearing the query brings back the hub and hides the empty text.
        assertTrue(activity.findViewById(R.id.generalSettings).isShown());
        assertFalse(empty.isShown());
        field.setText("gapless playback");
        idle();
        results.getChildAt(0).performClick();
        idle();
        // Opening a result navigates to the screen that holds that setting.
        assertEquals(R.id.audioSettings, settingsNav(activity).getCurrentDestination().getId());
        // back on the hub (its view made anew), a search with no match hides the hub's rows and headers again
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle();
        ((EditText) activity.findViewById(R.id.settingsSearchView)).setText("zzqx");
        idle();
        assertTrue(activity.findViewById(R.id.searchEmptyText).isShown());
        assertFalse(activity.findViewById(R.id.generalSettings).isShown());
        assertFalse(activity.findViewById(R.id.sectionAppearance).isShown());
    }

    @Test
    public void factoryResetClearsPrefsAndCachesAndRestartsTheMainScreen() throws Exception {
        MainActivity activity = openSettings();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        // A saved preference and a cache file give the reset something to wipe.
        prefs.edit().putString("general_theme", "dark").commit();
        File cached = new File(activity.getCacheDir(), "artwork.jpg");
        assertTrue(cached.createNewFile());
        activity.findViewById(R.id.factoryResetSettings).performClick();
        idle();
        assertFalse(prefs.contains("general_theme"));
        assertFalse(cached.exists());
        Intent restart = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // The restart intent clears the task and the current activity finishes, so a fresh main
        // screen replaces the old task.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(activity.isFinishing());
    }
}
