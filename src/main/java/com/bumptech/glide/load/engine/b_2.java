package com.bumptech.glide.load.engine;

import androidx.core.view.q;

import cache.DiskCacheSupplier;

/** A Glide decode job (DecodeJob) as its pool factory makes it: its disk cache supplier and its pool. */
public class b_2 {
    public final DiskCacheSupplier diskCacheProvider;
    public final q pool;

    public b_2(DiskCacheSupplier diskCacheProvider, q pool) {
        this.diskCacheProvider = diskCacheProvider;
        this.pool = pool;
    }
}
