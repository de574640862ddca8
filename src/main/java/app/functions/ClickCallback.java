package app.functions;

/** callbacks.ClickCallback under the name these callers import. */
public interface ClickCallback<P, R> extends callbacks.ClickCallback<P, R> {
}
