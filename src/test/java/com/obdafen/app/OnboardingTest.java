/*
 * Drives PermissionActivity's four onboarding pages under Robolectric: skip, back, next and
 * finish; the language list on page 2; and the permission rows on page 3. Every test uses the
 * controller field, so the activity is already set up on page 0 when the test body starts. Clicks
 * and back presses are followed by idling the main looper so page changes and posted work can
 * finish. Results are read from default shared preferences, AppCompat's application locales, the
 * shadow's recorded activity starts and permission requests, and each permission row's views.
 */
package com.obdafen.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.view.View;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import com.obdafen.app.activities.MainActivity;
import com.obdafen.app.activities.PermissionActivity;
import com.obdafen.app.views.PermissionItem;
import java.time.Duration;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/** S2-S4: the onboarding pages, its language page and its permissions page. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {
    /**
     * The audio row requests these two together, and the last page's finish button stays disabled
     * until both are granted.
     */
    private static final String[] AUDIO = {Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.POST_NOTIFICATIONS};

    /**
     * JUnit creates a new instance for each test, so this initializer gives every test its own
     * freshly set-up activity.
     */
    private final ActivityController<PermissionActivity> controller = Robolectric.buildActivity(PermissionActivity.class).setup();

    @After
    public void stopKoin() {
        org.koin.core.context.GlobalContext.INSTANCE.stopKoin();
    }

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /**
     * Moves the main looper's clock forward by the given time, so delayed runnables and animations
     * due within that window run.
     */
    private static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    private int page() {
        return controller.get().getBinding().pager.getCurrentItem();
    }

    /**
     * Asserting enabled first turns a click on a disabled button into a test failure instead of a
     * silent no-op; the 500 ms afterwards covers the page change.
     */
    private void click(View view) {
        assertTrue(view.isEnabled());
        view.performClick();
        idle(500);
    }

    /**
     * Sets the write-settings app op for this app's uid and package in the shadow AppOpsManager;
     * the tests use MODE_ERRORED before requesting and MODE_ALLOWED once the rows should show
     * their checks.
     */
    private static void writeSettings(android.content.Context context, int mode) {
        Shadows.shadowOf(context.getSystemService(AppOpsManager.class))
                .setMode("android:write_settings", android.os.Process.myUid(), context.getPackageName(), mode);
    }

    @Test
    public void pagesSkipNextBackAndFinish() {
        PermissionActivity activity = controller.get();
        assertEquals(0, page());
        assertEquals(4, activity.getBinding().dotsRow.getChildCount());
        // Skip from page 0 lands on page 2, the language page, not on the last page.
        click(activity.getBinding().skipButton);
        assertEquals(2, page());
        // Back moves one page back (2 to 1) instead of leaving the activity.
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle(500);
        assertEquals(1, page());
        // Two clicks of the primary button step 1 to 2 to 3.
        click(activity.getBinding().primaryButton);
        click(activity.getBinding().primaryButton);
        assertEquals(3, page());
        assertEquals(View.GONE, activity.getBinding().skipButton.getVisibility());
        // the last page waits for the permissions
        assertFalse(activity.getBinding().primaryButton.isEnabled());
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AUDIO);
        // The grant by itself does not change the button; pausing and resuming gives the activity
        // its chance to check permissions again.
        controller.pause().resume();
        click(activity.getBinding().primaryButton);
        // This is the same flag that LaunchTest sets to skip onboarding.
        assertTrue(prefs().getBoolean("has_completed_onboarding", false));
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK clears the task, so back from the main screen cannot return to
        // onboarding.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void languageRowSwitchesLanguageAndResumesOnLanguagePage() {
        PermissionActivity activity = controller.get();
        click(activity.getBinding().skipButton);
        RecyclerView list = activity.findViewById(R.id.languageList);
        View decor = activity.getWindow().getDecorView();
        // the selected language again changes nothing
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertNull(decor.findViewWithTag("language_switch_skeleton"));
        list.findViewHolderForAdapterPosition(2).itemView.performClick(); // Deutsch
        // The skeleton overlay appears at once on the click and is found by its tag anywhere under
        // the decor view.
        assertNotNull(decor.findViewWithTag("language_switch_skeleton"));
        // After 200 ms the language is stored both in preferences and as the AppCompat application
        // locale.
        idle(200);
        assertEquals("de", prefs().getString("language_name", null));
        assertEquals("de", AppCompatDelegate.getApplicationLocales().toLanguageTags());
        // the new locale recreates the activity
        controller.recreate();
        PermissionActivity recreated = controller.get();
        assertEquals(2, page());
        assertEquals(-1, prefs().getInt("onboarding_resume_page", -1));
        // 1500 ms lets the recreated activity remove its skeleton and clear the pending-switch
        // flag, which then reads false.
        idle(1500);
        assertNull(recreated.getWindow().getDecorView().findViewWithTag("language_switch_skeleton"));
        assertFalse(prefs().getBoolean("language_switch_pending", true));
    }

    @Test
    public void permissionRowsRequestAndShowChecks() {
        PermissionActivity activity = controller.get();
        // Jumps straight to the permissions page without a smooth scroll, then idles so its views
        // are attached.
        activity.getBinding().pager.setCurrentItem(3, false);
        idle(500);
        PermissionItem audio = activity.findViewById(R.id.audioPermission);
        PermissionItem bluetooth = activity.findViewById(R.id.bluetoothPermission);
        PermissionItem settings = activity.findViewById(R.id.storagePermission);
        ShadowActivity shadow = Shadows.shadowOf(activity);
        // With write settings refused, the storage row shows its button, and clicking it opens the
        // system page.
        writeSettings(activity, AppOpsManager.MODE_ERRORED);

        audio.getButton().performClick();
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        // The audio pair goes out in one request with code 100; the Bluetooth row uses code 101
        // for BLUETOOTH_CONNECT alone.
        assertEquals(100, request.requestCode);
        assertEquals(java.util.Arrays.asList(AUDIO), java.util.Arrays.asList(request.requestedPermissions));
        bluetooth.getButton().performClick();
        request = shadow.getLastRequestedPermission();
        assertEquals(101, request.requestCode);
        assertEquals(Manifest.permission.BLUETOOTH_CONNECT, request.requestedPermissions[0]);
        settings.getButton().performClick();
        Intent opened = shadow.getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, opened.getAction());
        // The data URI names this app's package, so the system page opens for this app.
        assertEquals("package:com.obdafen.app", opened.getDataString());

        // Before any grant the audio row still offers its button.
        assertEquals(View.VISIBLE, audio.getButton().getVisibility());
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AUDIO);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        writeSettings(activity, AppOpsManager.MODE_ALLOWED);
        // Resuming makes each row re-read its state after the grants and the AppOps change.
        controller.pause().resume();
        // Every row has swapped its button for the check image.
        for (PermissionItem row : new PermissionItem[] {audio, bluetooth, settings}) {
            assertEquals(View.VISIBLE, row.getCheckImage().getVisibility());
            assertEquals(View.GONE, row.getButton().getVisibility());
        }
    }
}
