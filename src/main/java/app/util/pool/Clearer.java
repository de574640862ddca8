package app.util.pool;

/**
 * Single-method callback that clears an object passed as plain Object.
 */
public interface Clearer {
    void clear(Object target);
}
