package com.obdafen.app.songs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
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

    /** MediaStore audio rows in an in-memory table; queries run as the media provider runs them. */
    public static class MediaProvider extends ContentProvider {
        private SQLiteDatabase db;
        @Override public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE audio (_id INTEGER, title TEXT, title_key TEXT, track INT, year INT, duration INT, _data TEXT,"
                    + " date_modified INT, album_id INT, album TEXT, artist_id INT, artist TEXT, composer TEXT, album_artist TEXT, is_music INT)");
            String[] titles = {"beta", "Alpha", "gamma"};
            for (int i = 0; i < titles.length; i++) {
                db.execSQL("INSERT INTO audio VALUES (?, ?, lower(?), 1, 2020, 1000, ?, 0, 1, 'Album', 1, 'Band', null, null, 1)",
                        new Object[] {i + 1, titles[i], titles[i], "/music/" + titles[i] + ".mp3"});
            }
            return true;
        }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            return db.query("audio", p, s, a, null, null, o);
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private MainActivity activity;

    private Fragment openSongs() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.action_song).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().getPrimaryNavigationFragment().getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        return texts;
    }

    /** Opens options sheet number sheet; picks the option labelled pick (if any); returns the label shown checked. */
    private String sheet(Fragment songs, int sheet, String pick) {
        MaterialToolbar toolbar = (MaterialToolbar) ((ViewGroup) songs.requireView()).getChildAt(0);
        toolbar.getMenu().performIdentifierAction(sheet, 0);
        shadowOf(Looper.getMainLooper()).idle();
        View view = songs.getParentFragmentManager().findFragmentByTag("MelodicOptionsBottomSheet").requireView();
        RecyclerView options = view.findViewById(R.id.optionsRecycler);
        String checked = null;
        for (int i = 0; i < options.getChildCount(); i++) {
            View row = options.getChildAt(i);
            String label = ((TextView) row.findViewById(R.id.optionLabel)).getText().toString();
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
        Robolectric.setupContentProvider(MediaProvider.class, "media");

        Fragment songs = openSongs();
        RecyclerView list = (RecyclerView) ((ViewGroup) songs.requireView()).getChildAt(1);
        assertEquals(List.of("Alpha", "beta", "gamma"), texts(list, R.id.title));
        assertEquals("Default", sheet(songs, 0, "Z to A"));
        assertEquals(List.of("gamma", "beta", "Alpha"), texts(list, R.id.title));
        assertEquals("1", sheet(songs, 1, "2"));
        // grid size 2: two songs side by side
        assertEquals(list.getChildAt(0).getTop(), list.getChildAt(1).getTop());
        assertTrue(list.getChildAt(1).getLeft() >= list.getChildAt(0).getRight());
        assertEquals("Normal", sheet(songs, 2, "Card"));

        songs = openSongs();
        list = (RecyclerView) ((ViewGroup) songs.requireView()).getChildAt(1);
        assertEquals(List.of("gamma", "beta", "Alpha"), texts(list, R.id.title));
        assertEquals("Z to A", sheet(songs, 0, null));
        assertEquals("2", sheet(songs, 1, null));
        assertEquals("Card", sheet(songs, 2, null));
    }
}
