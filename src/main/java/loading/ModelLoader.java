package loading;

/** A loader of one kind of model (Glide's ModelLoader role). */
public interface ModelLoader {
}
