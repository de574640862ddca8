/*
 * Robolectric tests of drive mode's favourite button. The button's toggle runs off the main
 * thread, so toggle() polls the database until the song's membership in the Favorites playlist
 * reaches the expected count. One test toggles a playing song in and out of Favorites. The other
 * starts drive mode with nothing playing and checks that a click adds nothing to any playlist.
 */
package com.obdafen.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import android.view.ViewGroup;
import com.obdafen.app.activities.DriveModeActivity;
import com.obdafen.app.db.PlaylistEntity;
import com.obdafen.app.model.Song;
import com.obdafen.app.activities.MainActivity;
import com.obdafen.app.player.PlayerTestSupport;
import dao.RoomTransactionHelper;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DriveModeTest {
    /**
     * Koin is stopped so the next test's app can start it again.
     */
    @After
    public void stopKoin() {
        org.koin.core.context.GlobalContext.INSTANCE.stopKoin();
    }

    /** Clicks the favourite button and waits for the toggle (run off the main thread) to land. */
    private static int toggle(DriveModeActivity activity, RoomTransactionHelper db, Song song, int expect) throws Exception {
        ViewGroup screen = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // The screen's fourth child (index 3) is the favourite button.
        screen.getChildAt(3).performClick();
        int count = -1;
        // Polls up to 200 times at 25 ms, about 5 seconds in all. It idles the main looper on each
        // pass and returns the last count, which is -1 while no Favorites playlist exists, so a
        // failing assertion shows what was reached.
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
        MainActivity main = PlayerTestSupport.playFromSongsTab(2, 2);
        // Drive mode is opened from the player menu, and its activity is built from the intent
        // that menu started.
        PlayerTestSupport.playerMenu(main, "Drive mode");
        Intent started = shadowOf(main).getNextStartedActivity();
        DriveModeActivity activity = Robolectric.buildActivity(DriveModeActivity.class, started).setup().get();
        RoomTransactionHelper db = org.koin.java.KoinJavaComponent.get(RoomTransactionHelper.class);
        // The song at index 1 is the one on screen, shown as "Song 2" in the check below.
        Song song = PlayerTestSupport.service().getSongAt(1);
        assertEquals("Song 2", ((TextView) ((ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1)).getText().toString());

        // The first click adds the song to Favorites and the second removes it again.
        assertEquals(1, toggle(activity, db, song, 1));
        assertEquals(0, toggle(activity, db, song, 0));
    }

    @Test
    public void starWithNothingPlayingAddsNothing() throws Exception {
        // Built without an intent or playback, so there is no current song.
        DriveModeActivity activity = Robolectric.buildActivity(DriveModeActivity.class).setup().get();
        RoomTransactionHelper db = org.koin.java.KoinJavaComponent.get(RoomTransactionHelper.class);
        ViewGroup screen = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        screen.getChildAt(3).performClick();
        // There is no state to poll for, so the test waits a fixed 300 ms for any background write
        // before checking every playlist.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        for (PlaylistEntity p : db.playlists()) assertEquals(0, db.checkSongInPlaylist(p.id, Song.Companion.getEmptySong().getId()).size());
    }
}
