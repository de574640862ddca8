package decode;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

/** Fits the image inside the target size, never scaling it up (small widget art stays sharp and small). */
public class DecodeStrategy extends DownsampleStrategy {
    @Override
    public float getScaleFactor(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
        return Math.min(1f, Math.min(requestedWidth / (float) sourceWidth, requestedHeight / (float) sourceHeight));
    }

    @Override
    public SampleSizeRounding getSampleSizeRounding(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
        return SampleSizeRounding.QUALITY;
    }
}
