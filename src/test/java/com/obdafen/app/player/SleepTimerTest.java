/*
 * Checks the sleep timer from the player menu through to the service. The dialog's slider and
 * switch write the timer settings to default shared preferences and schedule an alarm that starts
 * MusicService. Opening the dialog a second time shows a countdown that can be cancelled.
 * Delivering the timer action to the service pauses playback at once or after the current song.
 * Robolectric's clock moves only when told to, so deadlines can be compared exactly with the
 * elapsed realtime read before confirming.
 */
package com.obdafen.app.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlarmManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;
import androidx.preference.PreferenceManager;
import com.google.android.material.slider.Slider;
import com.obdafen.app.R;
import com.obdafen.app.activities.MainActivity;
import com.obdafen.app.dialogs.SleepTimerDialog;
import com.obdafen.app.service.MusicService;
import java.time.Duration;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class SleepTimerTest {
    @After
    public void stopKoin() {
        org.koin.core.context.GlobalContext.INSTANCE.stopKoin();
    }

    private SharedPreferences prefs() {
        // Robolectric gives each test fresh shared preferences, so any value read here was written
        // during this test.
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    private ShadowAlarmManager alarms() {
        return Shadows.shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class));
    }

    private View open(MainActivity activity) {
        PlayerTestSupport.playerMenu(activity, "Sleep timer");
        // The dialog is found by its tag in the activity's fragment manager, and requireView
        // throws if it has no view yet.
        return ((SleepTimerDialog) activity.getSupportFragmentManager().findFragmentByTag("SleepTimerDialog")).requireView();
    }

    @Test
    public void setTimerSchedulesServiceAlarmThenCountdownAndCancel() {
        MainActivity activity = PlayerTestSupport.playFromSongsTab(1, 1);
        View root = open(activity);
        assertEquals(View.VISIBLE, root.findViewById(R.id.confirmButton).getVisibility());
        ((Slider) root.findViewById(R.id.slider)).setValue(45f);
        assertEquals("45 min", ((TextView) root.findViewById(R.id.timerDisplay)).getText().toString());
        // The switch turns on finishing the current song, which the preference check below reads
        // as true against a default of false.
        root.findViewById(R.id.toggleSwitch).performClick();
        // Read before the confirm tap. The clock does not move by itself, so the trigger is
        // exactly now + 2,700,000 ms (45 × 60000).
        long now = SystemClock.elapsedRealtime();
        root.findViewById(R.id.confirmButton).performClick();
        ShadowLooper.idleMainLooper();

        ShadowAlarmManager.ScheduledAlarm alarm = alarms().getNextScheduledAlarm();
        assertNotNull(alarm);
        assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, alarm.getType());
        assertEquals(now + 45 * 60000L, alarm.getTriggerAtMs());
        // The alarm's PendingIntent holds the intent it would send: the sleep action aimed at
        // MusicService.
        Intent fired = Shadows.shadowOf(alarm.operation).getSavedIntent();
        assertEquals(MusicService.ACTION_SLEEP_TIMER, fired.getAction());
        assertEquals(MusicService.class.getName(), fired.getComponent().getClassName());
        assertEquals(45, prefs().getInt("last_sleep_timer_value", 0));
        assertTrue(prefs().getBoolean("sleep_timer_finish_song", false));
        assertEquals(now + 45 * 60000L, prefs().getLong("next_sleep_timer_elapsed_real_time", 0));

        // Opened again while set: a countdown, no slider; Cancel clears the timer.
        root = open(activity);
        assertEquals(View.GONE, root.findViewById(R.id.slider).getVisibility());
        String left = ((TextView) root.findViewById(R.id.timerDisplay)).getText().toString();
        // The display shows minutes and seconds left, and either 44 or 45 minutes is accepted for
        // the time remaining.
        assertTrue(left, left.matches("4[45]:\\d\\d"));
        root.findViewById(R.id.cancelButton).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(alarms().getNextScheduledAlarm());
        // The default passed is 0, so reading -1 shows that cancel wrote the value instead of
        // removing it.
        assertEquals(-1L, prefs().getLong("next_sleep_timer_elapsed_real_time", 0));
    }

    @Test
    public void deadlineAfterLongUptimeStillCountsAsSet() {
        // 25 days is 2,160,000,000 ms, past Integer.MAX_VALUE (2,147,483,647), so elapsed realtime
        // no longer fits an int when the timer is set.
        ShadowSystemClock.advanceBy(Duration.ofDays(25));
        MainActivity activity = PlayerTestSupport.playFromSongsTab(1, 1);
        // Confirming without touching the slider sets the timer at the dialog's starting value.
        // The stored deadline must still lie after now, and a reopened dialog must show the
        // countdown.
        open(activity).findViewById(R.id.confirmButton).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(prefs().getLong("next_sleep_timer_elapsed_real_time", 0) > SystemClock.elapsedRealtime());
        assertEquals(View.GONE, open(activity).findViewById(R.id.slider).getVisibility());
    }

    @Test
    public void alarmPausesOrStopsAfterTheSong() {
        PlayerTestSupport.playFromSongsTab(2, 1);
        MusicService service = PlayerTestSupport.service();
        // Called directly instead of through startService. The finish-song setting has not been
        // written in this test, so the action pauses at once.
        service.onStartCommand(new Intent(MusicService.ACTION_SLEEP_TIMER), 0, 1);
        assertFalse(service.isPlaying());

        service.play();
        // With finish-song on, the action leaves the song playing and the pause comes from
        // onCompletion. Position staying 0 shows that the end of song 1 did not move on to song 2.
        prefs().edit().putBoolean("sleep_timer_finish_song", true).commit();
        service.onStartCommand(new Intent(MusicService.ACTION_SLEEP_TIMER), 0, 2);
        assertTrue(service.isPlaying());
        service.onCompletion(service.getPlayer());
        assertFalse(service.isPlaying());
        assertEquals(0, service.position);
    }
}
