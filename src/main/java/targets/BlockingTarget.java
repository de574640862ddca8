package targets;

import com.bumptech.glide.request.RequestFutureTarget;

/** A Glide target (and request listener) whose get() blocks until the load of the given size ends. */
public class BlockingTarget<R> extends RequestFutureTarget<R> {
    public BlockingTarget(int width, int height) {
        super(width, height);
    }
}
