package pooling;

/** Glide's array pool under the name the stream encoder reads. */
public interface ArrayPool extends com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool {
}
