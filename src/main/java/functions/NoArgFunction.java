package functions;

/** Action under the name these callers import; it stays an Action, so TaskRunnable's cast holds. */
public interface NoArgFunction<R> extends Action<R> {
}
