package app.tasks;

/** Holds the one object that a frame step or listener hands its work to (null: none yet). */
public final class DelegateHolder {
    public Object delegate;

    public DelegateHolder(Object delegate) {
        this.delegate = delegate;
    }
}
