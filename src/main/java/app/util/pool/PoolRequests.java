package app.util.pool;

import androidx.core.view.KindTriple;

import com.obdafen.util.pool.BoundedPool;

import com.bumptech.glide.util.pool.FactoryPools;

public abstract class PoolRequests {
    // Glide's empty resetter: the pooled objects need no reset on release.
    public static final FactoryPools.Resetter<Object> pool = object -> { };

    /**
     * Every request gets its own BoundedPool of the given capacity, but all requests share the
     * static callback.
     */
    public static KindTriple createRequest(int capacity, PoolFactory factory) {
        BoundedPool boundedPool = new BoundedPool(capacity);
        return new KindTriple(boundedPool, factory, pool, 28, false);
    }
}
