package util;

/** Holds one int value. */
public class Wrapper {
    public final int value;

    public Wrapper(int value) {
        this.value = value;
    }
}
