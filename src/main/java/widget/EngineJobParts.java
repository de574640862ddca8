package widget;

/** What Glide's engine job factory makes its jobs from: the four executors, the two listeners and the job pool. */
public class EngineJobParts {
    public Object diskCacheExecutor;
    public Object sourceExecutor;
    public Object unlimitedExecutor;
    public Object animationExecutor;
    public Object jobListener;
    public Object resourceListener;
    public Object pool;
}
