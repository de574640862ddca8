package decode;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.bitmap.Downsampler;

/** Glide decode options the app sets on its requests. */
public final class DecodeOptions {
    public static final Option<DownsampleStrategy> STRATEGY = Downsampler.DOWNSAMPLE_STRATEGY;

    private DecodeOptions() {
    }
}
