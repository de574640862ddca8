package target;

import com.bumptech.glide.request.target.CustomTarget;

/** A Glide target of a fixed size that is not a view (widgets load their art into it). */
public abstract class ImageTarget<T> extends CustomTarget<T> {
    public ImageTarget(int width, int height) {
        super(width, height);
    }
}
