package com.obdafen.util.pool;

import androidx.core.util.Pools;

/** A thread-safe pool that keeps at most maxPoolSize released instances (androidx SynchronizedPool). */
public class BoundedPool extends Pools.SynchronizedPool<Object> {
    public BoundedPool(int maxPoolSize) {
        super(maxPoolSize);
    }
}
