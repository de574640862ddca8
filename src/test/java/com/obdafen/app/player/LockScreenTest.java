package com.obdafen.app.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Intent;
import androidx.preference.PreferenceManager;
import com.obdafen.app.activities.LockScreenActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** The lock screen switch: the screen turning off while a song plays shows the lock screen player, or nothing. */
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
        PlayerTestSupport.playFromSongsTab(1, 1);
        assertNull(screenOff());
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("lock_screen", true).commit();
        assertEquals(LockScreenActivity.class.getName(), screenOff().getComponent().getClassName());
    }
}
