/*
 * Drives playback through the songs list, the mini player and the expanded player, and checks both
 * the MusicService state and the texts on screen. Each test starts playback with
 * PlayerTestSupport.playFromSongsTab and takes the running service from
 * PlayerTestSupport.service(). Clicks go through the click helper, which drains the main looper so
 * the service and the views have caught up before each assertion. The expanded player is opened by
 * clicking the mini player bar, and its views are only checked after that.
 */
package com.obdafen.app.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.obdafen.app.R;
import com.obdafen.app.activities.MainActivity;
import com.obdafen.app.fragments.player.fit.FitFragment;
import com.obdafen.app.service.MusicService;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlayerControlsTest {
    @After
    public void stopKoin() {
        org.koin.core.context.GlobalContext.INSTANCE.stopKoin();
    }

    /**
     * The cast fails if the id does not name a TextView.
     */
    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void click(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void tapOnASongPlaysItAndTheMiniPlayerShowsIt() {
        MainActivity activity = PlayerTestSupport.playFromSongsTab(3, 2);
        MusicService service = PlayerTestSupport.service();
        // position is a zero-based index into the queue.
        assertEquals("Song 2", service.getSongAt(service.position).getTitle());
        assertTrue(service.isPlaying());
        assertTrue(activity.findViewById(R.id.barTitle).isShown());
        assertEquals("Song 2", text(activity, R.id.barTitle));
        assertEquals("Artist 2", text(activity, R.id.barArtist));
    }

    @Test
    public void expandedPlayerPlaysPausesSkipsAndOpensAlbumsAndArtists() {
        // Stored before launch so the sheet is built with that setting, and the FitFragment check
        // confirms which player fragment it produced.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt("now_playing_screen_id", 12).commit();
        MainActivity activity = PlayerTestSupport.playFromSongsTab(3, 1);
        MusicService service = PlayerTestSupport.service();
        View sheet = activity.getBinding().getSlidingPanel();
        assertEquals(FitFragment.class, activity.getSupportFragmentManager().findFragmentById(sheet.getId()).getClass());
        click(activity, R.id.playerBar);

        click(activity, R.id.playPauseButton);
        assertFalse(service.isPlaying());
        click(activity, R.id.playPauseButton);
        assertTrue(service.isPlaying());
        click(activity, R.id.nextButton);
        assertEquals("Song 2", text(activity, R.id.playerTitle));
        assertEquals("2:00", text(activity, R.id.duration));
        click(activity, R.id.previousButton);
        assertEquals("Song 1", text(activity, R.id.playerTitle));
        // Song 1 is the first queue entry, so previous brings the position back to 0.
        assertEquals(0, service.position);

        // M3: a long press on the play button tells what it does
        activity.findViewById(R.id.playPauseButton).performLongClick();
        assertEquals(activity.getString(R.string.action_play_pause), ShadowToast.getTextOfLatestToast());

        // Tapping the title opens the album destination, and tapping the bar's artist opens the
        // artist destination.
        click(activity, R.id.playerTitle);
        assertEquals(R.id.action_album, activity.navController.getCurrentDestination().getId());
        click(activity, R.id.barArtist);
        assertEquals(R.id.action_artist, activity.navController.getCurrentDestination().getId());
    }

    @Test
    public void expandedPlayerShowsTheQueueCoversAndAPageTurnPlaysItsSong() {
        MainActivity activity = PlayerTestSupport.playFromSongsTab(3, 2);
        MusicService service = PlayerTestSupport.service();
        click(activity, R.id.playerBar);
        ViewPager2 pager = activity.findViewById(R.id.pager);
        assertTrue(pager.isShown());
        // The pager page follows the queue position: Song 2 was tapped and sits at index 1.
        assertEquals(1, pager.getCurrentItem());
        // The first child of ViewPager2 is its internal RecyclerView. The holder for position 1
        // exists because that page is on screen.
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        ImageView cover = (ImageView) ((ViewGroup) pages.findViewHolderForAdapterPosition(1).itemView).getChildAt(0);
        assertNotNull(cover.getDrawable());

        click(activity, R.id.nextButton);
        assertEquals(2, pager.getCurrentItem());
        // Turning the page to 0 makes the service play queue position 0, and draining the looper
        // lets the title update.
        pager.setCurrentItem(0);
        ShadowLooper.idleMainLooper();
        assertEquals(0, service.position);
        assertEquals("Song 1", text(activity, R.id.playerTitle));
    }
}
