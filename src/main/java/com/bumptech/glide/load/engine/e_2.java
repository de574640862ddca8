package com.bumptech.glide.load.engine;

import androidx.core.view.q;

import executor.TaskExecutor;

/** A Glide engine job (EngineJob) as its pool factory makes it: its executors, listeners and pool. */
public class e_2 {
    public final TaskExecutor diskCacheExecutor;
    public final TaskExecutor sourceExecutor;
    public final TaskExecutor unlimitedExecutor;
    public final TaskExecutor animationExecutor;
    public final c_2 jobListener;
    public final c_2 resourceListener;
    public final q pool;

    public e_2(TaskExecutor diskCacheExecutor, TaskExecutor sourceExecutor, TaskExecutor unlimitedExecutor,
            TaskExecutor animationExecutor, c_2 jobListener, c_2 resourceListener, q pool) {
        this.diskCacheExecutor = diskCacheExecutor;
        this.sourceExecutor = sourceExecutor;
        this.unlimitedExecutor = unlimitedExecutor;
        this.animationExecutor = animationExecutor;
        this.jobListener = jobListener;
        this.resourceListener = resourceListener;
        this.pool = pool;
    }
}
