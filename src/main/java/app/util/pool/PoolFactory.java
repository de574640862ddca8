package app.util.pool;

/** pool.ObjectFactory (Glide's FactoryPools.Factory) under the name these callers use. */
public interface PoolFactory extends pool.ObjectFactory {
}
