package engine;

/** What a Glide decode job factory makes its jobs from: the disk cache supplier and the job pool. */
public class JobFactory {
    public final Object cacheProvider;
    public final Object pool;

    public JobFactory(Object cacheProvider, Object pool) {
        this.cacheProvider = cacheProvider;
        this.pool = pool;
    }
}
