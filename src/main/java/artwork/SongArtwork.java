package artwork;

import com.bumptech.glide.k_2;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.obdafen.app.R;
import com.obdafen.app.model.Song;
import com.obdafen.app.util.AlbumArtUris;

/** The Glide model and options of a song's cover: its album art, the default art until and unless it loads. */
public final class SongArtwork {
    private SongArtwork() {
    }

    public static Object artworkFor(Song song) {
        return AlbumArtUris.albumArtUri(song.getAlbumId());
    }

    @SuppressWarnings("unchecked")
    public static <T> k_2<T> applyArtworkOptions(k_2<T> request, Song song) {
        return (k_2<T>) request.apply(options(song));
    }

    public static RequestOptions options(Song song) {
        return new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .placeholder(R.drawable.default_audio_art)
                .error(R.drawable.default_audio_art)
                .signature(ArtworkRequests.cacheKey(song));
    }
}
