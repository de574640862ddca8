package cache;

/** Supplies the disk cache a Glide decode job writes to (Glide's DiskCacheProvider). */
public interface DiskCacheSupplier {
}
