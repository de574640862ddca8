package callback;

/** A callbacks.ClickCallback without type arguments, also called as onResult(value). */
public interface ClickCallback extends callbacks.ClickCallback<Object, Object> {

    /** Invokes the callback with the result. */
    default void onResult(Object result) {
        invoke(result);
    }
}
