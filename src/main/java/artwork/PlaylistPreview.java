package artwork;

import com.obdafen.app.db.PlaylistWithSongs;
import com.obdafen.app.db.SongEntity;

/** Glide model of a playlist's cover: equal for the same playlist with the same songs, so the cache follows edits. */
public final class PlaylistPreview {
    public final PlaylistWithSongs playlist;

    public PlaylistPreview(PlaylistWithSongs playlist) {
        this.playlist = playlist;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PlaylistPreview && ((PlaylistPreview) other).key().equals(key());
    }

    @Override
    public int hashCode() {
        return key().hashCode();
    }

    private String key() {
        StringBuilder key = new StringBuilder().append(playlist.playlist.id);
        for (SongEntity song : playlist.songs) key.append(',').append(song.getSongId());
        return key.toString();
    }
}
