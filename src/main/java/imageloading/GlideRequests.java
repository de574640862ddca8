package imageloading;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.obdafen.app.R;

/** Shared Glide options of the app's image requests. */
public final class GlideRequests {
    private GlideRequests() {
    }

    /** Playlist covers: cropped to fill, the default album art until and unless they load. */
    public static <T> RequestBuilder<T> playlistOptions(RequestBuilder<T> request) {
        return request.apply(new RequestOptions().centerCrop()
                .placeholder(R.drawable.default_album_art).error(R.drawable.default_album_art));
    }
}
