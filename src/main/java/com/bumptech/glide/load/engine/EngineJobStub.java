package com.bumptech.glide.load.engine;

import androidx.core.view.KindTriple;

import executor.TaskExecutor;

/**
 * A Glide engine job (EngineJob, not public) as its pool factory makes it: its executors, listeners
 * and pool; it holds them and does no work.
 */
public class EngineJobStub {
    public final TaskExecutor diskCacheExecutor;
    public final TaskExecutor sourceExecutor;
    public final TaskExecutor unlimitedExecutor;
    public final TaskExecutor animationExecutor;
    public final EngineJobListenerStub jobListener;
    public final EngineJobListenerStub resourceListener;
    public final KindTriple pool;

    public EngineJobStub(TaskExecutor diskCacheExecutor, TaskExecutor sourceExecutor, TaskExecutor unlimitedExecutor,
            TaskExecutor animationExecutor, EngineJobListenerStub jobListener, EngineJobListenerStub resourceListener, KindTriple pool) {
        this.diskCacheExecutor = diskCacheExecutor;
        this.sourceExecutor = sourceExecutor;
        this.unlimitedExecutor = unlimitedExecutor;
        this.animationExecutor = animationExecutor;
        this.jobListener = jobListener;
        this.resourceListener = resourceListener;
        this.pool = pool;
    }
}
