/*
 * Wraps an int by passing it to the Wrapper constructor and adds nothing else.
 */
package util;

public final class IntWrapper extends Wrapper {
    public IntWrapper(int i) {
        super(i);
    }
}
