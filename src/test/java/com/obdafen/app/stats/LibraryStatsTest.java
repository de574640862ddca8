/*
 * Tests the library stats screen reached from the home toolbar. A fake MediaStore provider serves
 * audio rows from a static table. openStats fills that table, registers the provider, launches the
 * main screen and opens stats. It then waits until cards load or the empty card shows, and lays
 * the screen out at 1080 by 1920. The tests check the summary cards, the formats legend and bar,
 * navigation to the Songs tab from a card and from the button, the empty state, and the decade
 * labels of LibraryFormat.
 */
package com.obdafen.app.stats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.misc.LibraryFormat;
import com.obdafen.app.R;
import com.obdafen.app.activities.MainActivity;
import com.obdafen.app.player.PlayerTestSupport;
import com.obdafen.app.settings.SettingsScreens;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LibraryStatsTest {
    @After
    public void stopKoin() {
        org.koin.core.context.GlobalContext.INSTANCE.stopKoin();
    }

    /** The MediaStore's audio rows: title, year, file. */
    public static class Media extends ContentProvider {
        /**
         * Each entry is id, title, year, file path; static so the provider instance sees what
         * openStats assigns.
         */
        public static Object[][] rows = {};
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] columns, String sel, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(columns);
            // Only audio/media URIs get rows; any other query returns an empty cursor with the
            // requested columns.
            if (!uri.getPath().contains("audio/media")) return c;
            // Values are placed by position, not by column name, and MatrixCursor.addRow rejects a
            // row whose length differs from the column count. The app's audio query must therefore
            // ask for exactly these 13 columns in this order. The album is "Album " plus the id
            // and the artist is always "Artist".
            for (Object[] r : rows) c.addRow(new Object[] {r[0], r[1], 1, r[2], 60000L, r[3], 0L, r[0], "Album " + r[0], 1L, "Artist", null, null});
            return c;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private static View openStats(Object[][] rows) throws Exception {
        Media.rows = rows;
        // Registers a fresh provider instance for the "media" authority before the activity is
        // launched and queries it.
        ShadowContentResolver.registerProviderInternal("media", new Media());
        MainActivity activity = PlayerTestSupport.launchMain().get();
        SettingsScreens.clickHomeMenu(activity, R.id.libraryStatsFragment);
        Fragment host = activity.getSupportFragmentManager().getPrimaryNavigationFragment();
        View view = host.getChildFragmentManager().getPrimaryNavigationFragment().requireView();
        RecyclerView list = view.findViewById(R.id.statsRecycler);
        // Polls at most 100 times, 50 ms apart, while no card is loaded and the empty card is not
        // visible, and stops as soon as either shows.
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() == 0 && view.findViewById(R.id.emptyContainer).getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // An exact measure gives the RecyclerView and the formats bar real sizes, so cards are
        // bound and bar segments have widths to compare.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        return view;
    }

    private static void texts(View v, List<String> out) {
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        // Depth first over the whole subtree, so texts nested inside cards and chips are collected
        // too.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
    }

    /**
     * Three songs: years 1994, 1998 and 2014, two MP3 files and one FLAC.
     */
    private static final Object[][] LIBRARY = {{1L, "One", 1994, "/m/a.flac"}, {2L, "Two", 1998, "/m/b.mp3"}, {3L, "Three", 2014, "/m/c.mp3"}};

    @Test
    public void statsCardsComeFromTheLibraryAndACardOpensItsTab() throws Exception {
        View view = openStats(LIBRARY);
        RecyclerView list = view.findViewById(R.id.statsRecycler);
        // At least eight cards come from just these three songs.
        assertTrue(list.getAdapter().getItemCount() >= 8);
        assertEquals(View.GONE, view.findViewById(R.id.emptyContainer).getVisibility());
        List<String> shown = new ArrayList<>();
        texts(list, shown);
        // The decade range spans the floored decades of the oldest and newest years, 1994 and
        // 2014. "3" is the song count.
        assertTrue(shown.toString(), shown.contains("90s – 2010s"));
        assertTrue(shown.toString(), shown.contains("3"));
        // one legend chip per format with its count, one bar segment per format as wide as its count
        List<String> legend = new ArrayList<>();
        texts(view.findViewById(R.id.formatsLegend), legend);
        // The MP3 chip, with two files, comes before FLAC with one.
        assertEquals(List.of("MP3 2", "FLAC 1"), legend);
        ViewGroup bar = view.findViewById(R.id.formatsBar);
        assertEquals(2, bar.getChildCount());
        // With 2 MP3s against 1 FLAC, the first segment is twice as wide as the second, within
        // 0.05.
        assertEquals(2.0, bar.getChildAt(0).getWidth() / (double) bar.getChildAt(1).getWidth(), 0.05);
        // the first card counts the songs; a tap opens the songs tab
        list.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        // The stats view's context is the MainActivity, so its navController shows where the tap
        // led.
        assertEquals(R.id.action_song, ((MainActivity) view.getContext()).navController.getCurrentDestination().getId());
    }

    @Test
    public void neverPlayedButtonOpensTheSongs() throws Exception {
        View view = openStats(LIBRARY);
        view.findViewById(R.id.ctaButton).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.action_song, ((MainActivity) view.getContext()).navController.getCurrentDestination().getId());
    }

    @Test
    public void emptyLibraryShowsTheEmptyCard() throws Exception {
        // With no rows the polling loop ends once the empty card is visible.
        View view = openStats(new Object[][] {});
        assertEquals(View.VISIBLE, view.findViewById(R.id.emptyContainer).getVisibility());
        List<String> shown = new ArrayList<>();
        texts(view.findViewById(R.id.emptyContainer), shown);
        assertTrue(shown.toString(), shown.contains("No stats yet"));
        assertTrue(shown.contains("Play some music to see your library stats."));
    }

    @Test
    public void decadeLabelsFloorTheYear() {
        // 1994 floors to 1990 and 1905 to 1900, and both keep two digits ("90s", "00s"). 2014
        // floors to 2010 and keeps all four digits.
        assertEquals("90s", LibraryFormat.formatYear(1994));
        assertEquals("00s", LibraryFormat.formatYear(1905));
        assertEquals("2010s", LibraryFormat.formatYear(2014));
    }
}
