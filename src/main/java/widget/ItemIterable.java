package widget;

/** Items that can be iterated. */
public interface ItemIterable extends Iterable<Object> {
}
