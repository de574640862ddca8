package loading;

/** A loader of inline data models. */
public final class DataLoader implements ModelLoader {
    public final int kind;
    public final LoaderSupport support;

    public DataLoader(int kind, LoaderSupport support) {
        this.kind = kind;
        this.support = support;
    }
}
