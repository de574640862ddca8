package support.glide;

import com.bumptech.glide.RequestBuilder;
import com.obdafen.app.model.Song;

import artwork.SongArtwork;

/** Song covers for plain Glide requests: the model and the options of SongArtwork. */
public final class GlideLoader {
    private GlideLoader() {
    }

    public static Object coverModel(Song song) {
        return SongArtwork.artworkFor(song);
    }

    public static <T> RequestBuilder<T> applyCoverOptions(RequestBuilder<T> request, Song song) {
        return request.apply(SongArtwork.options(song));
    }
}
