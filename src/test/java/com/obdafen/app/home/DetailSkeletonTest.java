package com.obdafen.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.os.Bundle;
import android.view.View;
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

    private static View shown(MainActivity activity) {
        Fragment host = activity.getSupportFragmentManager().getPrimaryNavigationFragment();
        return host.getChildFragmentManager().getPrimaryNavigationFragment().requireView();
    }

    /** Lets loads and frames run until the skeleton has gone (at most 50 steps of 100 ms). */
    private static void awaitSkeletonGone(View screen) throws InterruptedException {
        for (int i = 0; i < 50 && screen.findViewWithTag("skeleton_bone_card") != null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertNull(screen.findViewWithTag("skeleton_bone_card"));
    }

    @Test
    public void seeAllListShowsTheSkeletonUntilItsSongsArrive() throws Exception {
        LibraryStatsTest.Media.rows = new Object[][] {{1L, "One", 1994, "/m/a.mp3"}, {2L, "Two", 2014, "/m/b.mp3"}};
        ShadowContentResolver.registerProviderInternal("media", new LibraryStatsTest.Media());
        MainActivity activity = PlayerTestSupport.launchMain().get();
        RecyclerView home = (RecyclerView) ((android.view.ViewGroup) shown(activity)).getChildAt(1);
        for (int i = 0; i < 100 && home.getAdapter().getItemCount() < 2; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        home.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        home.layout(0, 0, 1080, 1920);
        // frames run only as the test moves the clock, so the screen can be seen before its load ends
        ShadowChoreographer.setPaused(true);
        home.getChildAt(1).findViewById(R.id.seeAllPill).performClick();
        ShadowLooper.idleMainLooper();
        View detail = shown(activity);
        assertNotNull(detail.findViewWithTag("skeleton_bone_card"));
        awaitSkeletonGone(detail);
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void withNoDataTheSkeletonStillGoes() throws Exception {
        // an empty library: no recently played section, no such playlist
        MainActivity activity = PlayerTestSupport.launchMain().get();
        ShadowChoreographer.setPaused(true);
        Bundle args = new Bundle();
        args.putInt("type", 0);
        activity.navController.navigate(R.id.detailListFragment, args);
        ShadowLooper.idleMainLooper();
        assertNotNull(shown(activity).findViewWithTag("skeleton_bone_card"));
        awaitSkeletonGone(shown(activity));
        args = new Bundle();
        args.putLong("extra_playlist_id", 42L);
        activity.navController.navigate(R.id.playlistDetailsFragment, args);
        ShadowLooper.idleMainLooper();
        View playlist = shown(activity);
        assertNotNull(playlist.findViewWithTag("skeleton_bone_card"));
        awaitSkeletonGone(playlist);
    }
}
