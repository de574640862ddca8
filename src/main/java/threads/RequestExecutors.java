package threads;

import java.util.concurrent.Executor;

import com.bumptech.glide.util.Executors;

/** Glide's executors for image requests: direct runs the callback on the calling thread. */
public final class RequestExecutors {
    public static final Executor direct = Executors.directExecutor();

    private RequestExecutors() {
    }
}
