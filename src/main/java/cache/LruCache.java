package cache;

import java.util.Map;

/** A resource cache that drops the least recently used entry beyond its capacity. */
public class LruCache extends androidx.collection.LruCache<Object, Object> implements ResourceCache {
    public LruCache(int maxSize) {
        super(maxSize);
    }

    /** A copy of other: the same capacity and entries. */
    public LruCache(LruCache other) {
        super(other.maxSize());
        for (Map.Entry<Object, Object> entry : other.snapshot().entrySet()) {
            put(entry.getKey(), entry.getValue());
        }
    }
}
