package com.obdafen.app.player;

import android.Manifest;
import android.app.Application;
import android.net.Uri;
import androidx.preference.PreferenceManager;
import com.obdafen.app.activities.MainActivity;
import com.obdafen.app.model.Song;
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

/** Seeds what a user has on the device: onboarding done, permissions granted, songs the player can open. */
public final class PlayerTestSupport {
    private PlayerTestSupport() {
    }

    public static ActivityController<MainActivity> launchMain() {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("has_completed_onboarding", true).commit();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.POST_NOTIFICATIONS,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper();
        return controller;
    }

    /** Starts MusicService with count songs of minutes length each (MediaPlayer data sources seeded), playing index start. */
    static MusicService serviceWithQueue(int count, int start) {
        Application app = RuntimeEnvironment.getApplication();
        List<Song> songs = new ArrayList<>();
        for (int i = 1; i <= count; i++) {
            Uri uri = TextFormatter.toMediaUri(i);
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, uri), new ShadowMediaPlayer.MediaInfo(i * 60000, 0));
            songs.add(new Song(i, "Song " + i, i, 2020, i * 60000L, "/music/s" + i + ".mp3", 0, 0, "Album", 0, "Artist " + i, null, null));
        }
        MusicService service = Robolectric.buildService(MusicService.class).create().get();
        service.openQueue(songs, start, true);
        ShadowLooper.idleMainLooper();
        return service;
    }
}
