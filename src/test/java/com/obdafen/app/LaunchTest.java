/*
 * Checks under Robolectric where a launch of MainActivity ends up, depending on the onboarding
 * flag in default shared preferences and on whether the two runtime permissions are granted. Each
 * test builds MainActivity and reads the next started activity that its shadow recorded. It then
 * inspects either the forwarded PermissionActivity's pager page or the main screen's navigation
 * host, current destination and bottom bar. The global Koin context is stopped after every test.
 */
package com.obdafen.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import androidx.navigation.fragment.NavHostFragment;
import androidx.preference.PreferenceManager;
import com.obdafen.app.activities.MainActivity;
import com.obdafen.app.activities.PermissionActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    /**
     * Granting both of these is the only difference between the second and third tests, so these
     * two are what MainActivity checks before it stays open.
     */
    static final String[] PERMISSIONS = {android.Manifest.permission.READ_MEDIA_AUDIO, android.Manifest.permission.POST_NOTIFICATIONS};

    /**
     * The global Koin context is a static singleton shared by every test in the JVM; stopping it
     * keeps one test's started context from reaching the next.
     */
    @After
    public void stopKoin() {
        org.koin.core.context.GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void launcherOpensOnboardingFirst() throws Exception {
        // The launch intent is resolved from the merged manifest rather than named in code, so the
        // first assertion also proves which activity is the launcher.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals("com.obdafen.app.activities.MainActivity", launch.getComponent().getClassName());
        // setup() runs create, start, resume and visible; with fresh preferences onboarding is
        // unfinished, so the launcher starts PermissionActivity and finishes itself.
        Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals("com.obdafen.app.activities.PermissionActivity", next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void onboardedWithPermissionsOpensMainScreen() {
        // commit() rather than apply() writes the flag synchronously, before the activity reads it
        // during setup.
        prefs().edit().putBoolean("has_completed_onboarding", true).commit();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        assertTrue(activity.getSupportFragmentManager().getPrimaryNavigationFragment() instanceof NavHostFragment);
        // The id action_home is both a bottom menu item and the navigation destination, so the
        // first screen matches the home tab.
        assertEquals(R.id.action_home, activity.navController.getCurrentDestination().getId());
        assertTrue(activity.getBottomNavigationView().isShown());
        assertEquals(5, activity.getBottomNavigationView().getMenu().size());
    }

    @Test
    public void onboardedWithoutPermissionsOpensPermissionsPage() {
        // Onboarding is done but no permission is granted, so MainActivity must forward again.
        prefs().edit().putBoolean("has_completed_onboarding", true).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), next.getComponent().getClassName());
        PermissionActivity onboarding = Robolectric.buildActivity(PermissionActivity.class, next).setup().get();
        // Built from the intent MainActivity sent, PermissionActivity opens on page 3, the last
        // onboarding page, instead of page 0.
        assertEquals(3, onboarding.getBinding().pager.getCurrentItem());
    }

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }
}
