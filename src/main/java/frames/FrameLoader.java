package frames;

import com.bumptech.glide.RequestManager;

/**
 * Shows the frames of an animated image one after another (Glide's GifFrameLoader, reduced): a
 * ready frame becomes the current one and the previous frame is released.
 */
public class FrameLoader {
    public final RequestManager requestManager;
    public FrameTarget current;

    public FrameLoader(RequestManager requestManager) {
        this.requestManager = requestManager;
    }

    public void onFrameReady(FrameTarget frame) {
        FrameTarget previous = current;
        current = frame;
        if (previous != null) {
            requestManager.clear(previous);
        }
    }
}
