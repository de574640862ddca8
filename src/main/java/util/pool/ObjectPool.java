package util.pool;

import androidx.core.util.Pools;

/** androidx's Pools.Pool of untyped instances: acquire() gives one or null, release(x) keeps it. */
public interface ObjectPool extends Pools.Pool<Object> {
}
