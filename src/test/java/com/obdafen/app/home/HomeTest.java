/*
 * Launches the main activity over a fake media provider that holds two songs, and checks the home
 * screen's second section. The test polls the home list until its adapter holds two items, then
 * measures and lays it out at 1080×1920 so that child views exist. It collects every text in the
 * second child to check the header and the pill, clicks the pill, and then reads the navigation
 * controller's destination and arguments. Koin's global context is stopped after each test, so
 * every launch starts with no context left over from an earlier test.
 */
package com.obdafen.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.obdafen.app.R;
import com.obdafen.app.activities.MainActivity;
import com.obdafen.app.player.PlayerTestSupport;
import com.obdafen.app.stats.LibraryStatsTest;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @After
    public void stopKoin() {
        org.koin.core.context.GlobalContext.INSTANCE.stopKoin();
    }

    /**
     * Walks the view tree depth-first and appends each TextView's text in child order. Hidden
     * views are included, because visibility is never checked.
     */
    private static void texts(View v, List<String> out) {
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
    }

    @Test
    public void lastAddedSectionSeeAllOpensItsList() throws Exception {
        // The rows field is a static field, so it stays set for any later test in the same process
        // until something else assigns it.
        LibraryStatsTest.Media.rows = new Object[][] {{1L, "One", 1994, "/m/a.mp3"}, {2L, "Two", 2014, "/m/b.mp3"}};
        // The provider is registered under the authority "media", which is the one MediaStore URIs
        // use, so the app's queries reach these rows.
        ShadowContentResolver.registerProviderInternal("media", new LibraryStatsTest.Media());
        MainActivity activity = PlayerTestSupport.launchMain().get();
        Fragment host = activity.getSupportFragmentManager().getPrimaryNavigationFragment();
        // The outer host's navigation fragment owns a nested host. The root view of that host's
        // current fragment must hold the home list at index 1, or this cast fails.
        RecyclerView home = (RecyclerView) ((ViewGroup) host.getChildFragmentManager().getPrimaryNavigationFragment().requireView()).getChildAt(1);
        // Loading is asynchronous, so this loop sleeps 50 ms and drains the main looper up to 100
        // times, which is about 5 seconds at most. It stops as soon as the list reaches two items,
        // and the assertion below fails if it never does.
        for (int i = 0; i < 100 && home.getAdapter().getItemCount() < 2; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // A RecyclerView only creates its child views once it is measured and laid out. Without
        // this step, getChildAt(1) below would return null.
        home.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        home.layout(0, 0, 1080, 1920);
        // the suggestions carousel, then the one section the library fills: last added, with its header
        assertEquals(2, home.getAdapter().getItemCount());
        // The second child on screen is adapter position 1 only because both items fit in 1920
        // pixels and the list has not scrolled.
        View section = home.getChildAt(1);
        List<String> shown = new ArrayList<>();
        texts(section, shown);
        assertTrue(shown.toString(), shown.contains("Last added"));
        assertTrue(shown.toString(), shown.contains("See all"));
        assertEquals(2, ((RecyclerView) section.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        section.findViewById(R.id.seeAllPill).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.detailListFragment, activity.navController.getCurrentDestination().getId());
        assertEquals(2, activity.navController.getCurrentBackStackEntry().getArguments().getInt("type"));
    }
}
