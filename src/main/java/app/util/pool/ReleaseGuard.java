package app.util.pool;

/**
 * Released flag; checkNotReleased throws IllegalStateException once it is set.
 */
public final class ReleaseGuard {
    /**
     * Volatile, so a release on one thread is visible to checks on other threads.
     */
    public volatile boolean released;

    public final void checkNotReleased() {
        if (this.released) {
            throw new IllegalStateException("Already released");
        }
    }
}
