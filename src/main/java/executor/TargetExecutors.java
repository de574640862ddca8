package executor;

import java.util.concurrent.Executor;

import com.bumptech.glide.util.Executors;

/** The executor Glide delivers to targets by default: the main thread's. */
public final class TargetExecutors {
    public static final Executor DEFAULT = Executors.mainThreadExecutor();

    private TargetExecutors() {
    }
}
