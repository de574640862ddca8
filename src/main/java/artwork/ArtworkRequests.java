package artwork;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.signature.ObjectKey;
import com.obdafen.app.model.Song;

/** Glide requests of song artwork, cached per song and file version. */
public final class ArtworkRequests {
    private ArtworkRequests() {
    }

    public static <T> RequestBuilder<T> load(RequestBuilder<T> request, Song song) {
        return request.load(SongArtwork.artworkFor(song));
    }

    /** Changes when the file changes, so edited artwork is not served from the cache. */
    public static Key cacheKey(Song song) {
        return new ObjectKey(song.getId() + ":" + song.getDateModified());
    }
}
