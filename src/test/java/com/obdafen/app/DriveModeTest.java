package com.obdafen.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import com.obdafen.app.activities.DriveModeActivity;
import com.obdafen.app.db.PlaylistEntity;
import com.obdafen.app.model.Song;
import com.obdafen.app.service.MusicService;
import dao.RoomTransactionHelper;
import java.util.Collections;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DriveModeTest {
    @After
    public void stopKoin() {
        org.koin.core.context.GlobalContext.INSTANCE.stopKoin();
    }

    /** Clicks the favourite button and waits for the toggle (run off the main thread) to land. */
    private static int toggle(DriveModeActivity activity, RoomTransactionHelper db, Song song, int expect) throws Exception {
        ViewGroup screen = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        screen.getChildAt(3).performClick();
        int count = -1;
        for (int i = 0; i < 200 && count != expect; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            PlaylistEntity favorites = null;
            for (PlaylistEntity p : db.playlists()) if (p.name.equals("Favorites")) favorites = p;
            count = favorites == null ? -1 : db.checkSongInPlaylist(favorites.id, song.getId()).size();
        }
        return count;
    }

    @Test
    public void favouriteButtonTogglesTheCurrentSong() throws Exception {
        MusicService service = Robolectric.buildService(MusicService.class).create().get();
        Song song = new Song(42, "Road Song", 1, 2020, 180000, "/music/road.mp3", 1, 7, "Album", 3, "Artist", null, null);
        service.openQueue(Collections.singletonList(song), 0, false);
        DriveModeActivity activity = Robolectric.buildActivity(DriveModeActivity.class).setup().get();
        RoomTransactionHelper db = org.koin.java.KoinJavaComponent.get(RoomTransactionHelper.class);

        assertEquals(1, toggle(activity, db, song, 1));
        assertEquals(0, toggle(activity, db, song, 0));
    }
}
