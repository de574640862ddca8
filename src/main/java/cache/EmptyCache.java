package cache;

/** The cache that keeps nothing, for resources that are not worth keeping. */
public final class EmptyCache implements ResourceCache {
    public static final EmptyCache EMPTY = new EmptyCache();

    private EmptyCache() {
    }
}
