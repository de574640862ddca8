package widget;

/** Maps one item to another. */
public interface ItemMapper extends java.util.function.Function<Object, Object> {
}
