package consumers;

import java.util.function.Consumer;

/** A Consumer of objects that it resets in place: accepting an object clears it. */
public interface ObjectConsumer extends Consumer<Object> {
    void clear(Object target);

    @Override
    default void accept(Object target) {
        clear(target);
    }
}
