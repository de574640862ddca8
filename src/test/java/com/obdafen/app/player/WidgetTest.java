/*
 * Checks the home-screen widget against the running service. A widget created in Robolectric's
 * AppWidgetManager shows the playing song, its artist and the next rows of the queue. Each tapped
 * button or row sends an intent that the test hands to MusicService. Widget updates arrive after
 * art is loaded off the main thread, so every check of new content first polls until the expected
 * title appears.
 */
package com.obdafen.app.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.preference.PreferenceManager;
import com.obdafen.app.R;
import com.obdafen.app.appwidgets.AppWidgetMelodic;
import com.obdafen.app.service.MusicService;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void stopKoin() {
        org.koin.core.context.GlobalContext.INSTANCE.stopKoin();
    }

    private String text(View widget, int id) {
        return ((TextView) widget.findViewById(id)).getText().toString();
    }

    /** The widget view once the service's update (art loads off the main thread) has reached it. */
    private View waitFor(ShadowAppWidgetManager widgets, int id, String title) throws InterruptedException {
        // Polls up to 100 times at 50 ms, about five seconds, idling the main looper each time so
        // that posted updates land. The view is returned even if the title never arrived, and the
        // caller's assertions then fail.
        for (int i = 0; i < 100 && !title.equals(text(widgets.getViewFor(id), R.id.title)); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        return widgets.getViewFor(id);
    }

    /** Taps the view and hands the service the intent the tap started. */
    private void tap(View widget, int viewId, MusicService service) {
        widget.findViewById(viewId).performClick();
        // Robolectric records the service start sent by the tap's PendingIntent but does not
        // deliver it. The test checks that it targets MusicService and passes it to onStartCommand
        // itself.
        Intent started = Shadows.shadowOf(app).getNextStartedService();
        assertEquals(MusicService.class.getName(), started.getComponent().getClassName());
        service.onStartCommand(started, 0, 1);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void widgetShowsSongAndQueueAndItsButtonsReachTheService() throws Exception {
        // Four songs with Song 2 playing at position 1.
        PlayerTestSupport.playFromSongsTab(4, 2);
        MusicService service = PlayerTestSupport.service();
        ShadowAppWidgetManager widgets = Shadows.shadowOf(AppWidgetManager.getInstance(app));
        int id = widgets.createWidget(AppWidgetMelodic.class, R.layout.app_widget_melodic_medium);
        View widget = waitFor(widgets, id, "Song 2");
        assertEquals("Song 2", text(widget, R.id.title));
        assertTrue(text(widget, R.id.text), text(widget, R.id.text).startsWith("Artist 2"));
        // The queue rows start at the playing song, marked with a bullet, followed by the next
        // one.
        assertEquals("\u2022 Song 2", text(widget, R.id.queue_title_0));
        assertEquals("Song 3", text(widget, R.id.queue_title_1));

        tap(widget, R.id.button_toggle_play_pause, service);
        assertTrue(!service.isPlaying());
        // Next moves the position from 1 to 2.
        tap(widget, R.id.button_next, service);
        assertEquals(2, service.position);
        widget = waitFor(widgets, id, "Song 3");
        // Row 1 is the song after the playing one: with Song 3 playing it is Song 4, at position
        // 3.
        tap(widget, R.id.queue_row_1, service);
        assertEquals(3, service.position);
        widget = waitFor(widgets, id, "Song 4");
        // Prev goes from position 3 back to 2.
        tap(widget, R.id.button_prev, service);
        assertEquals(2, service.position);

        widget = waitFor(widgets, id, "Song 3");
        // Tapping the art starts MainActivity, read from Robolectric's record of started
        // activities.
        widget.findViewById(R.id.image).performClick();
        Intent open = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals("com.obdafen.app.activities.MainActivity", open.getComponent().getClassName());
    }

    @Test
    public void openAppTapCarriesTheCurrentExpandSetting() throws Exception {
        PlayerTestSupport.playFromSongsTab(2, 1);
        MusicService service = PlayerTestSupport.service();
        ShadowAppWidgetManager widgets = Shadows.shadowOf(AppWidgetManager.getInstance(app));
        int id = widgets.createWidget(AppWidgetMelodic.class, R.layout.app_widget_melodic_medium);
        waitFor(widgets, id, "Song 1");
        // The setting changes after the widget's first update. playSongAt(1) brings another
        // update, and the open-app intent built then must carry expand_panel true.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("expand_now_playing_panel", true).commit();
        service.playSongAt(1);
        View widget = waitFor(widgets, id, "Song 2");
        widget.findViewById(R.id.media_titles).performClick();
        assertTrue(Shadows.shadowOf(app).getNextStartedActivity().getBooleanExtra("expand_panel", false));
    }
}
