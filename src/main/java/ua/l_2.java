package ua;

/** A callback.ClickCallback also called as l(value). */
public interface l_2 extends callback.ClickCallback {

    /** Invokes the callback with the value. */
    default void l(Object value) {
        invoke(value);
    }
}
