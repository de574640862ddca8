package loading;

/** The data source kind a DataLoader decodes. */
public final class LoaderSupport {
    public final int kind;

    public LoaderSupport(int kind) {
        this.kind = kind;
    }
}
