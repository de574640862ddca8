package listener;

/** Marks a helper that takes part in Glide's disk cache decisions. */
public interface DiskCacheListener {
}
