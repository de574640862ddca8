/*
 * Turns playlist song entities into Song models one at a time through toSong, keeping their order.
 */
package mapping;

import com.obdafen.app.db.SongEntity;
import com.obdafen.app.model.Song;

import java.util.ArrayList;
import java.util.List;

import dao.SongEntitiesKt;

/** Playlist rows to songs. */
public final class SongMapping {
    private SongMapping() {
    }

    public static List<Song> toSongs(List<SongEntity> entities) {
        // The list is sized to the input, and an empty input gives an empty list.
        List<Song> songs = new ArrayList<>(entities.size());
        for (SongEntity entity : entities) songs.add(SongEntitiesKt.toSong(entity));
        return songs;
    }
}
