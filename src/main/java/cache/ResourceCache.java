package cache;

/** A cache that decoded resources may be kept in (EmptyCache keeps none). */
public interface ResourceCache {
}
