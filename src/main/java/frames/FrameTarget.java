package frames;

import android.graphics.Bitmap;

import com.bumptech.glide.request.target.CustomTarget;

/** The Glide target that one frame of an animated image loads into (Glide's GifFrameLoader.DelayTarget). */
public abstract class FrameTarget extends CustomTarget<Bitmap> {
}
