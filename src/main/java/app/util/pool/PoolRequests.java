package app.util.pool;

import androidx.core.view.q;

import com.obdafen.util.pool.BoundedPool;

import callbacks.PoolCallback;

public abstract class PoolRequests {
    public static final PoolCallback pool = new PoolCallback(28);

    /**
     * Every request gets its own BoundedPool of the given capacity, but all requests share the
     * static callback.
     */
    public static q createRequest(int capacity, PoolFactory factory) {
        BoundedPool boundedPool = new BoundedPool(capacity);
        return new q(boundedPool, factory, pool, 28, false);
    }
}
