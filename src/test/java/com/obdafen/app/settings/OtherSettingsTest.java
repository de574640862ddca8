/*
 * Checks that two rows on the other-settings screen persist to the default shared preferences. One
 * is a list choice for the last-added interval, whose summary then shows the chosen label; the
 * other is a switch for pausing history.
 */
package com.obdafen.app.settings;

import static com.obdafen.app.settings.SettingsScreens.*;
import static org.junit.Assert.*;

import android.content.SharedPreferences;
import android.widget.ListView;
import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import com.obdafen.app.R;
import com.obdafen.app.activities.MainActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class OtherSettingsTest {
    @After
    public void stopKoin() {
        org.koin.core.context.GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void lastAddedIntervalAndSwitchesPersist() {
        MainActivity activity = openSettings();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        activity.findViewById(R.id.otherSettings).performClick();
        idle();
        PreferenceFragmentCompat other = (PreferenceFragmentCompat) screen(activity);
        clickRow(other.getListView(), activity.getString(R.string.pref_title_last_added_interval));
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The first choice in the dialog's list is expected to store today and show Today as the
        // row's summary.
        choices.performItemClick(choices.getChildAt(0), 0, 0);
        idle();
        assertEquals("today", prefs.getString("last_added_interval", null));
        assertNotNull(findText(other.getListView(), "Today"));
        clickRow(other.getListView(), activity.getString(R.string.pref_title_pause_history));
        // Tapping the row toggles the switch. Because the read defaults to false, a stored true
        // shows the tap took effect.
        assertTrue(prefs.getBoolean("pause_history", false));
    }
}
