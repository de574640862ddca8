/*
 * Checks that the header skeleton, found by the tag skeleton_bone_card, covers a detail screen
 * right after it opens and is gone once loading ends. Two routes are tested: the songs list behind
 * home's see-all pill, and a newly created empty playlist. Choreographer frames are paused before
 * the screen opens, so the skeleton can be seen before any frame runs. awaitSkeletonGone then
 * moves the clock until the skeleton leaves, and awaitTwoRows waits for a list to fill.
 */
package com.obdafen.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.obdafen.app.R;
import com.obdafen.app.activities.MainActivity;
import com.obdafen.app.player.PlayerTestSupport;
import com.obdafen.app.stats.LibraryStatsTest;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLooper;

/** M7: the header skeleton lies over a detail screen while it loads and is gone once the load ends. */
@RunWith(RobolectricTestRunner.class)
public class DetailSkeletonTest {
    @After
    public void stopKoin() {
        org.koin.core.context.GlobalContext.INSTANCE.stopKoin();
    }

    /**
     * The activity's primary navigation fragment is the nav host; the primary fragment in its
     * child manager is the screen currently shown.
     */
    private static View shown(MainActivity activity) {
        Fragment host = activity.getSupportFragmentManager().getPrimaryNavigationFragment();
        return host.getChildFragmentManager().getPrimaryNavigationFragment().requireView();
    }

    /** Lets loads and frames run until the skeleton has gone (at most 50 steps of 100 ms). */
    private static void awaitSkeletonGone(View screen) throws InterruptedException {
        // Each step sleeps 20 ms of real time so background loads can progress, then moves the
        // main looper 100 ms; after 50 steps the final assertion fails if the skeleton is still
        // there.
        for (int i = 0; i < 50 && screen.findViewWithTag("skeleton_bone_card") != null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertNull(screen.findViewWithTag("skeleton_bone_card"));
    }

    /** Lets loads run until the list has two rows (at most 100 steps of 50 ms), then lays it out. */
    private static void awaitTwoRows(RecyclerView list) throws InterruptedException {
        // Up to 100 rounds of 50 ms real sleep, delivering posted work each time, until the
        // adapter reports at least two items.
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() < 2; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // Laying out the list creates and positions its row views, so the callers can reach them
        // with getChildAt and findViewByPosition.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    @Test
    public void seeAllListShowsTheSkeletonUntilItsSongsArrive() throws Exception {
        // Two songs, so the see-all list should end with two items.
        LibraryStatsTest.Media.rows = new Object[][] {{1L, "One", 1994, "/m/a.mp3"}, {2L, "Two", 2014, "/m/b.mp3"}};
        ShadowContentResolver.registerProviderInternal("media", new LibraryStatsTest.Media());
        MainActivity activity = PlayerTestSupport.launchMain().get();
        // The home screen's second child is taken as its RecyclerView.
        RecyclerView home = (RecyclerView) ((android.view.ViewGroup) shown(activity)).getChildAt(1);
        awaitTwoRows(home);
        // frames run only as the test moves the clock, so the screen can be seen before its load ends
        ShadowChoreographer.setPaused(true);
        // Row 1 of home holds the see-all pill that opens the detail screen.
        home.getChildAt(1).findViewById(R.id.seeAllPill).performClick();
        ShadowLooper.idleMainLooper();
        View detail = shown(activity);
        assertNotNull(detail.findViewWithTag("skeleton_bone_card"));
        awaitSkeletonGone(detail);
        // Once the skeleton is gone, the detail list holds both songs.
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void withNoDataTheSkeletonStillGoes() throws Exception {
        // an empty library and a new, empty playlist
        MainActivity activity = PlayerTestSupport.launchMain().get();
        // Opens the playlist tab, whose screen root is the list used below.
        activity.findViewById(R.id.action_playlist).performClick();
        ShadowLooper.idleMainLooper();
        View screen = shown(activity);
        screen.findViewById(R.id.createPlaylistButton).performClick();
        ShadowLooper.idleMainLooper();
        Fragment playlists = activity.getSupportFragmentManager().getPrimaryNavigationFragment().getChildFragmentManager().getPrimaryNavigationFragment();
        // The create dialog is found by its tag in the playlists fragment's own child manager, not
        // the activity's.
        View sheet = playlists.getChildFragmentManager().findFragmentByTag("CreatePlaylistDialog").requireView();
        ((TextView) sheet.findViewById(R.id.actionNewPlaylist)).setText("Empty");
        sheet.findViewById(R.id.confirmButton).performClick();
        // The playlist screen's root view is itself the RecyclerView of tiles.
        RecyclerView tiles = (RecyclerView) screen;
        // Waits for two tiles and then opens the one at position 1.
        awaitTwoRows(tiles);
        ShadowChoreographer.setPaused(true);
        tiles.getLayoutManager().findViewByPosition(1).performClick();
        ShadowLooper.idleMainLooper();
        View playlist = shown(activity);
        // Even with an empty playlist, the skeleton must appear first and then go once the empty
        // load ends.
        assertNotNull(playlist.findViewWithTag("skeleton_bone_card"));
        awaitSkeletonGone(playlist);
    }
}
