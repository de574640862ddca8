package playback;

import android.media.MediaPlayer;

import com.obdafen.app.model.Song;
import com.obdafen.app.service.MusicService;

import java.util.Collections;
import java.util.List;

/**
 * Where the UI finds the running MusicService (under the names service, activeService and
 * musicService: one service) and reads the current song, the queue and the player state.
 */
public final class PlaybackRegistry {
    public static final PlaybackRegistry INSTANCE = new PlaybackRegistry();
    public static volatile MusicService service;
    public static volatile MusicService activeService;
    public static volatile MusicService musicService;

    private PlaybackRegistry() {
    }

    /** Called by the service when it starts (with itself) and when it is destroyed (with null). */
    public static void register(MusicService running) {
        service = running;
        activeService = running;
        musicService = running;
    }

    public static List<Song> queue() {
        MusicService s = service;
        return s != null ? s.getQueue() : Collections.emptyList();
    }

    /** The queue index of the current song, -1 when there is none. */
    public static int position() {
        MusicService s = service;
        return s != null ? s.position : -1;
    }

    public static Song currentSong() {
        MusicService s = service;
        return s != null ? s.getSongAt(s.position) : Song.Companion.getEmptySong();
    }

    public static boolean isCurrentSong(Song song) {
        return service != null && currentSong().getId() == song.getId();
    }

    public static MediaPlayer getPlayer() {
        MusicService s = service;
        return s != null ? s.getPlayer() : null;
    }

    /** Playback position in the current song, in milliseconds. */
    public static int getPosition() {
        MediaPlayer player = getPlayer();
        return player != null ? player.getCurrentPosition() : 0;
    }

    public static void stopPlayback() {
        MusicService s = service;
        if (s != null) s.stop();
    }

    /** The player sheet was swiped away: the queue is cleared and playback stops. */
    public static void onSheetHidden() {
        MusicService s = service;
        if (s != null) s.clearQueue();
    }
}
