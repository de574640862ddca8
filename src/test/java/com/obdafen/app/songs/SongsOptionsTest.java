/*
 * Checks the Songs tab's three option sheets, opened from its toolbar by menu ids 0, 1 and 2: sort
 * order, grid size and item layout. A picked option must change the list at once, show as checked
 * when its sheet reopens, and still apply after a fresh activity is built. sheet() returns the
 * label that was checked before its own pick, so one call both reports the old setting and applies
 * a new one. Titles are read only from the rows the list has laid out.
 */
package com.obdafen.app.songs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.appbar.MaterialToolbar;
import com.obdafen.app.R;
import com.obdafen.app.activities.MainActivity;
import com.obdafen.app.player.PlayerTestSupport;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SongsOptionsTest {
    @After
    public void stopKoin() {
        org.koin.core.context.GlobalContext.INSTANCE.stopKoin();
    }

    private MainActivity activity;

    private Fragment openSongs() {
        // Each call builds a new activity, so a second call sees only what was stored before.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.action_song).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().getPrimaryNavigationFragment().getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        // Only child views the list has created are read, so off-screen rows are not included.
        for (int i = 0; i < list.getChildCount(); i++) texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        return texts;
    }

    /** Opens options sheet number sheet; picks the option labelled pick (if any); returns the label shown checked. */
    private String sheet(Fragment songs, int sheet, String pick) {
        MaterialToolbar toolbar = (MaterialToolbar) ((ViewGroup) songs.requireView()).getChildAt(0);
        toolbar.getMenu().performIdentifierAction(sheet, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // The sheet is added to the Songs fragment's parent manager under the tag
        // "MelodicOptionsBottomSheet".
        View view = songs.getParentFragmentManager().findFragmentByTag("MelodicOptionsBottomSheet").requireView();
        RecyclerView options = view.findViewById(R.id.optionsRecycler);
        String checked = null;
        for (int i = 0; i < options.getChildCount(); i++) {
            View row = options.getChildAt(i);
            String label = ((TextView) row.findViewById(R.id.optionLabel)).getText().toString();
            // The checked label is read during the same pass as the pick, so it reflects the
            // setting before this call. For example, the first call returns "Default" even though
            // it picks "Z to A".
            if (row.findViewById(R.id.optionCheck).getVisibility() == View.VISIBLE) checked = label;
            if (label.equals(pick)) row.performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        return checked;
    }

    @Test
    public void pickedOptionsAreStoredShownCheckedAndSortTheSongs() {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("has_completed_onboarding", true).commit();
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.POST_NOTIFICATIONS);
        // Seeded out of order, so the first assertion shows that the list sorts them.
        PlayerTestSupport.seedTitles("beta", "Alpha", "gamma");

        Fragment songs = openSongs();
        RecyclerView list = (RecyclerView) ((ViewGroup) songs.requireView()).getChildAt(1);
        assertEquals(List.of("Alpha", "beta", "gamma"), texts(list, R.id.title));
        // Sheet 0 is the sort order: it was on Default, and picking Z to A reverses the list.
        assertEquals("Default", sheet(songs, 0, "Z to A"));
        assertEquals(List.of("gamma", "beta", "Alpha"), texts(list, R.id.title));
        assertEquals("1", sheet(songs, 1, "2"));
        // grid size 2: two songs side by side
        assertEquals(list.getChildAt(0).getTop(), list.getChildAt(1).getTop());
        // With grid size 2 the second row starts at or to the right of the first row's right edge.
        assertTrue(list.getChildAt(1).getLeft() >= list.getChildAt(0).getRight());
        assertEquals("Normal", sheet(songs, 2, "Card"));

        // The new activity reads the stored options: the list is still Z to A, and each sheet
        // shows the earlier pick as checked.
        songs = openSongs();
        list = (RecyclerView) ((ViewGroup) songs.requireView()).getChildAt(1);
        assertEquals(List.of("gamma", "beta", "Alpha"), texts(list, R.id.title));
        // A null pick clicks nothing and only reports the checked label.
        assertEquals("Z to A", sheet(songs, 0, null));
        assertEquals("2", sheet(songs, 1, null));
        assertEquals("Card", sheet(songs, 2, null));
    }
}
