package loading;

/** Builds a model loader from the registry it is registered in (Glide's ModelLoaderFactory role). */
public interface LoaderFactory {
    ModelLoader build(LoaderRegistry registry);
}
