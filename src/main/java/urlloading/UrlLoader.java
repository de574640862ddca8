package urlloading;

import app.util.MediaHelper;
import loading.ModelLoader;

/** A loader of URL models, sharing the model cache its factory holds. */
public final class UrlLoader implements ModelLoader {
    public final MediaHelper modelCache;

    public UrlLoader(MediaHelper modelCache) {
        this.modelCache = modelCache;
    }
}
