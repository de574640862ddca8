package com.obdafen.app.player;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.appbar.MaterialToolbar;
import com.obdafen.app.R;
import com.obdafen.app.activities.MainActivity;
import com.obdafen.app.service.MusicService;
import com.obdafen.app.util.TextFormatter;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import playback.PlaybackRegistry;

/**
 * Does the host's part for the player tests: onboarding done, permissions granted, songs in the MediaStore that
 * MediaPlayer can open, and the service the app starts built from the app's own intent.
 */
public final class PlayerTestSupport {
    private PlayerTestSupport() {
    }

    /** The files of the MediaStore's songs: song i is "Song i" (or the seeded title) by "Artist i" on "Album i", i minutes long. */
    static final List<String> paths = new ArrayList<>();
    static final List<String> titles = new ArrayList<>();

    /** MediaStore audio rows in an in-memory table; queries run as the media provider runs them. */
    public static class Media extends ContentProvider {
        private SQLiteDatabase db;

        @Override public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE audio (_id INTEGER, title TEXT, title_key TEXT, track INT, year INT, duration INT, _data TEXT,"
                    + " date_modified INT, album_id INT, album TEXT, artist_id INT, artist TEXT, composer TEXT, album_artist TEXT, is_music INT)");
            for (int i = 1; i <= paths.size(); i++) {
                db.execSQL("INSERT INTO audio VALUES (?, ?, lower(?), 1, 2020, ?, ?, 0, ?, ?, ?, ?, null, null, 1)", new Object[] {
                        i, titles.get(i - 1), titles.get(i - 1), i * 60000, paths.get(i - 1), i, "Album " + i, i, "Artist " + i});
            }
            return true;
        }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String sortOrder) {
            return db.query("audio", p, s, a, null, null, sortOrder);
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** Puts songs with these files into the MediaStore, each playable by MediaPlayer. */
    public static void seedSongs(String... files) {
        String[] names = new String[files.length];
        for (int i = 0; i < files.length; i++) names[i] = "Song " + (i + 1);
        seed(files, names);
    }

    /** Puts songs with these titles into the MediaStore, in files /music/title.mp3. */
    public static void seedTitles(String... names) {
        String[] files = new String[names.length];
        for (int i = 0; i < names.length; i++) files[i] = "/music/" + names[i] + ".mp3";
        seed(files, names);
    }

    private static void seed(String[] files, String[] names) {
        Application app = RuntimeEnvironment.getApplication();
        paths.clear();
        titles.clear();
        for (int i = 1; i <= files.length; i++) {
            paths.add(files[i - 1]);
            titles.add(names[i - 1]);
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, TextFormatter.toMediaUri(i)), new ShadowMediaPlayer.MediaInfo(i * 60000, 0));
        }
        Robolectric.setupContentProvider(Media.class, "media");
    }

    public static ActivityController<MainActivity> launchMain() {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("has_completed_onboarding", true).commit();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.POST_NOTIFICATIONS,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The host creates the service the app started, unless it runs already in this app.
        Intent started = Shadows.shadowOf(app).getNextStartedService();
        MusicService running = PlaybackRegistry.service;
        if (started != null && (running == null || running.getApplication() != app)) {
            Robolectric.buildService(MusicService.class, started).create().startCommand(0, 1);
        }
        ShadowLooper.idleMainLooper();
        return controller;
    }

    /** Launches the app with count songs, opens the songs tab and taps "Song index"; the player panel opens. */
    public static MainActivity playFromSongsTab(int count, int index) {
        String[] files = new String[count];
        for (int i = 0; i < count; i++) files[i] = "/music/s" + (i + 1) + ".mp3";
        seedSongs(files);
        return playFromSongsTab(index);
    }

    /** Launches the app with the seeded songs, opens the songs tab and taps "Song index". */
    public static MainActivity playFromSongsTab(int index) {
        MainActivity activity = launchMain().get();
        activity.findViewById(R.id.action_song).performClick();
        ShadowLooper.idleMainLooper();
        View row = find(activity.findViewById(R.id.fragment_container), "Song " + index);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performClick();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** The shown text view with this text (in a list row, the row's title) under root. */
    public static View find(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Opens the expanded player through its bar and picks the player menu item titled title. */
    public static void playerMenu(MainActivity activity, String title) {
        activity.findViewById(R.id.playerBar).performClick();
        ShadowLooper.idleMainLooper();
        MaterialToolbar toolbar = activity.findViewById(R.id.playerToolbar);
        for (int i = 0; i < toolbar.getMenu().size(); i++) {
            MenuItem item = toolbar.getMenu().getItem(i);
            if (title.contentEquals(item.getTitle())) ((MenuBuilder) toolbar.getMenu()).performItemAction(item, 0);
        }
        ShadowLooper.idleMainLooper();
    }

    public static MusicService service() {
        return PlaybackRegistry.service;
    }
}
