package loading;

/** The registry model loader factories are built from (Glide's MultiModelLoaderFactory role). */
public final class LoaderRegistry {
}
