/*
 * Checks the playback speed sheet from the player menu against the default shared preferences
 * "playback_speed" and "playback_pitch". The first test installs a MediaPlayer shadow that keeps
 * the last PlaybackParams it was given. With it, the test shows that stored values reach the
 * player when playback starts, and that confirmed slider moves are saved and applied. The second
 * test shows that cancel leaves the stored pitch as it was, and that reset stores 1.0 for both
 * values.
 */
package com.obdafen.app.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.widget.TextView;
import androidx.preference.PreferenceManager;
import com.google.android.material.slider.Slider;
import com.obdafen.app.R;
import com.obdafen.app.activities.MainActivity;
import com.obdafen.app.dialogs.PlaybackSpeedDialog;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PlaybackSpeedTest {
    @After
    public void stopKoin() {
        org.koin.core.context.GlobalContext.INSTANCE.stopKoin();
    }

    private SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /**
     * The sheet is found by its tag after the menu click. If it is not showing, the result is null
     * and the caller's requireView throws.
     */
    private PlaybackSpeedDialog open(MainActivity activity) {
        PlayerTestSupport.playerMenu(activity, "Playback speed");
        return (PlaybackSpeedDialog) activity.getSupportFragmentManager().findFragmentByTag("PlaybackSpeedDialog");
    }

    /** Records the playback params the app gives MediaPlayer. */
    @Implements(MediaPlayer.class)
    public static class SpeedShadow extends ShadowMediaPlayer {
        /**
         * A static field, so the test reads whatever any MediaPlayer instance was given last.
         */
        static PlaybackParams params;

        @Implementation
        protected void setPlaybackParams(PlaybackParams p) {
            params = p;
        }
    }

    @Test
    @Config(shadows = SpeedShadow.class)
    public void speedSheetShowsStoredValuesAndSavesMovedSlidersWhichThePlayerTakes() {
        // Stored before launch so the service reads them when playback starts, and the speed check
        // just below proves 1.5 reached the player.
        prefs().edit().putFloat("playback_speed", 1.5f).putFloat("playback_pitch", 0.75f).commit();
        MainActivity activity = PlayerTestSupport.playFromSongsTab(1, 1);
        assertEquals(1.5f, SpeedShadow.params.getSpeed(), 0.001f);
        PlaybackSpeedDialog sheet = open(activity);
        android.view.View root = sheet.requireView();
        TextView speedValue = root.findViewById(R.id.speedValue);
        // The same format call builds the expected text, so the decimal mark follows the default
        // locale on both sides, for example "1.50×".
        assertEquals(String.format("%.2f×", 1.5f), speedValue.getText().toString());
        assertEquals(String.format("%.2f×", 0.75f), ((TextView) root.findViewById(R.id.pitchValue)).getText().toString());
        String title = ((TextView) root.findViewById(R.id.sheetTitle)).getText().toString();

        ((Slider) root.findViewById(R.id.playbackSpeedSlider)).setValue(2.0f);
        assertEquals(String.format("%.2f×", 2.0f), speedValue.getText().toString());
        assertEquals(title, ((TextView) root.findViewById(R.id.sheetTitle)).getText().toString());
        root.findViewById(R.id.confirmButton).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(2.0f, prefs().getFloat("playback_speed", 0f), 0.001f);
        assertEquals(0.75f, prefs().getFloat("playback_pitch", 0f), 0.001f);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("PlaybackSpeedDialog"));
        assertEquals(2.0f, SpeedShadow.params.getSpeed(), 0.001f);
        // The unchanged pitch of 0.75 is passed to the player together with the new speed.
        assertEquals(0.75f, SpeedShadow.params.getPitch(), 0.001f);
    }

    @Test
    public void resetStoresOneAndCancelStoresNothing() {
        MainActivity activity = PlayerTestSupport.playFromSongsTab(1, 1);
        // Stored after launch, and the sheet reads them when it opens.
        prefs().edit().putFloat("playback_speed", 1.5f).putFloat("playback_pitch", 1.25f).commit();
        android.view.View root = open(activity).requireView();
        ((Slider) root.findViewById(R.id.playbackPitchSlider)).setValue(0.5f);
        // Pitch was moved to 0.5 and then cancelled, so the stored 1.25 stays.
        root.findViewById(R.id.cancelButton).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1.25f, prefs().getFloat("playback_pitch", 0f), 0.001f);

        // Opened again because cancel dismissed the first sheet.
        root = open(activity).requireView();
        root.findViewById(R.id.resetButton).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1.0f, prefs().getFloat("playback_speed", 0f), 0.001f);
        assertEquals(1.0f, prefs().getFloat("playback_pitch", 0f), 0.001f);
    }
}
