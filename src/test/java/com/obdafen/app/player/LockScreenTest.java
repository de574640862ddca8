package com.obdafen.app.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import androidx.preference.PreferenceManager;
import com.obdafen.app.R;
import com.obdafen.app.activities.LockScreenActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** The lock screen switch: the screen turning off while a song plays shows the lock screen player, or nothing;
 * the player shows the song and its buttons act on the service. */
@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void stopKoin() {
        org.koin.core.context.GlobalContext.INSTANCE.stopKoin();
    }

    private Intent screenOff() {
        Shadows.shadowOf(app).clearNextStartedActivities();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        ShadowLooper.idleMainLooper();
        return Shadows.shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void screenOffShowsTheLockScreenOnlyWhenSwitchedOn() {
        PlayerTestSupport.playFromSongsTab(2, 1);
        assertNull(screenOff());
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("lock_screen", true).commit();
        Intent shown = screenOff();
        assertEquals(LockScreenActivity.class.getName(), shown.getComponent().getClassName());
        // The host shows the activity the service started: it shows the song and its next button plays the next one.
        LockScreenActivity lock = Robolectric.buildActivity(LockScreenActivity.class, shown).setup().get();
        View root = lock.findViewById(android.R.id.content);
        assertNotNull(PlayerTestSupport.find(root, "Song 1"));
        assertNotNull(PlayerTestSupport.find(root, "Artist 1"));
        lock.findViewById(R.id.nextButton).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, PlayerTestSupport.service().position);
        assertNotNull(PlayerTestSupport.find(root, "Song 2"));
    }
}
