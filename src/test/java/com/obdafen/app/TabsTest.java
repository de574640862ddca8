/*
 * Checks the main screen's bottom tabs and the titles of settings screens. Before each test,
 * onboarding is marked done and both runtime permissions are granted, so MainActivity stays open.
 * The first test leaves for a non-tab screen and comes back, switches tabs, and then builds a
 * second MainActivity to see that the tab stored in last_used_tab is restored. The second test
 * opens settings and a sub-screen and compares the toolbar title with the matching string.
 */
package com.obdafen.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.SharedPreferences;
import android.view.View;
import androidx.preference.PreferenceManager;
import com.obdafen.app.activities.MainActivity;
import com.obdafen.app.settings.SettingsScreens;
import com.obdafen.app.views.TopAppBarLayout;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** S5: the bottom tabs of the main screen and the titles of the settings screens. */
@RunWith(RobolectricTestRunner.class)
public class TabsTest {
    /**
     * This is the same default preferences file the activity reads, so writes here are seen by it
     * and its writes can be read back.
     */
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    @Before
    public void onboarded() {
        prefs.edit().putBoolean("has_completed_onboarding", true).commit();
        Shadows.shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.POST_NOTIFICATIONS);
    }

    @After
    public void stopKoin() {
        org.koin.core.context.GlobalContext.INSTANCE.stopKoin();
    }

    private static void idle() {
        // One second of main-looper time covers navigation transitions and the bar's show and
        // hide.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @Test
    public void tabOpensItsScreenAndIsRestored() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View bar = activity.getBottomNavigationView();
        assertEquals(R.id.action_home, activity.navController.getCurrentDestination().getId());
        // a screen that is no tab hides the bar, back to a tab shows it
        SettingsScreens.clickHomeMenu(activity, R.id.libraryStatsFragment);
        assertEquals(View.GONE, bar.getVisibility());
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle();
        assertEquals(View.VISIBLE, bar.getVisibility());
        activity.findViewById(R.id.action_song).performClick();
        idle();
        assertEquals(R.id.action_song, activity.navController.getCurrentDestination().getId());
        // The destination id itself is stored as an int, with -1 meaning nothing was written.
        assertEquals(R.id.action_song, prefs.getInt("last_used_tab", -1));
        assertTrue(bar.isShown());

        // The second activity has no saved state, so it can restore the song tab only from the
        // preference, both as destination and as selected item.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(R.id.action_song, again.navController.getCurrentDestination().getId());
        assertEquals(R.id.action_song, again.getBottomNavigationView().getSelectedItemId());
    }

    @Test
    public void settingsScreensGetTheirTitles() {
        MainActivity activity = SettingsScreens.openSettings();
        TopAppBarLayout appBar = activity.findViewById(R.id.appBarLayout);
        assertEquals(activity.getString(R.string.action_settings), appBar.getToolbar().getTitle().toString());
        // Clicking the backup row opens its screen, and the shared app bar's title must follow it.
        activity.findViewById(R.id.backup_restore_settings).performClick();
        idle();
        assertEquals(activity.getString(R.string.backup_restore_title), appBar.getToolbar().getTitle().toString());
    }
}
