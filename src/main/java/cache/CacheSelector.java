package cache;

import com.bumptech.glide.load.DataSource;

/** Picks the cache a loaded resource goes to, by where its data came from. */
public interface CacheSelector {
    ResourceCache selectCache(DataSource dataSource, boolean isFromSource);
}
