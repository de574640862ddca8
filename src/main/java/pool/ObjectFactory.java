package pool;

import com.bumptech.glide.util.pool.FactoryPools;

/** Glide's FactoryPools.Factory: create() makes a new instance when the pool is empty. */
public interface ObjectFactory extends FactoryPools.Factory<Object> {
}
