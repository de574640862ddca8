package functions;

/** A callbacks.ClickCallback that its callers also call as onItemClick(position) and declare(module). */
public interface ClickCallback<P, R> extends callbacks.ClickCallback<P, R> {

    /** Invokes the callback with the clicked position. */
    @SuppressWarnings("unchecked")
    default void onItemClick(int position) {
        invoke((P) Integer.valueOf(position));
    }

    /** Invokes the callback to fill the given module. */
    default void declare(P module) {
        invoke(module);
    }
}
