package loading;

/** A size-bounded cache of resolved models (Glide's ModelCache). */
public final class ModelCache extends com.bumptech.glide.load.model.ModelCache<Object, Object> {
    public ModelCache(long size) {
        super(size);
    }
}
