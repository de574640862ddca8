package artwork;

import com.bumptech.glide.RequestBuilder;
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

    public static <T> RequestBuilder<T> applyArtworkOptions(RequestBuilder<T> request, Song song) {
        return request.apply(options(song));
    }

    public static RequestOptions options(Song song) {
        return new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .placeholder(R.drawable.default_audio_art)
                .error(R.drawable.default_audio_art)
                .signature(ArtworkRequests.cacheKey(song));
    }
}
