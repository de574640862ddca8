package ua;

/** functions.Action under the name these callers import. */
public interface a_2<R> extends functions.Action<R> {
}
