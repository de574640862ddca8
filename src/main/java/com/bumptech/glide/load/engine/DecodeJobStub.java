package com.bumptech.glide.load.engine;

import androidx.core.view.KindTriple;

import cache.DiskCacheSupplier;

/**
 * A Glide decode job (DecodeJob, not public) as its pool factory makes it: its disk cache supplier
 * and its pool; it holds them and does no work.
 */
public class DecodeJobStub {
    public final DiskCacheSupplier diskCacheProvider;
    public final KindTriple pool;

    public DecodeJobStub(DiskCacheSupplier diskCacheProvider, KindTriple pool) {
        this.diskCacheProvider = diskCacheProvider;
        this.pool = pool;
    }
}
