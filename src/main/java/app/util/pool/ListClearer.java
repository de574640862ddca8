package app.util.pool;

import java.util.List;

import consumers.ObjectConsumer;

/**
 * Shared clearer that casts its argument to List and empties it; a non-List argument throws
 * ClassCastException.
 */
public final class ListClearer implements Clearer, ObjectConsumer {

    public static ListClearer INSTANCE = new ListClearer();

    @Override
    public void clear(Object list) {
        ((List) list).clear();
    }

}
