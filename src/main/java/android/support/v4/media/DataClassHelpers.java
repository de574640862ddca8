package android.support.v4.media;

/** String building and hashing steps of generated toString/hashCode code. */
public final class DataClassHelpers {
    private DataClassHelpers() {
    }

    /** One data-class hash step: (hash + text.hashCode()) * factor. */
    public static int hashStep(String text, int hash, int factor) {
        return (hash + text.hashCode()) * factor;
    }

    /** a + x + b + y + c, left open for more. */
    public static StringBuilder toStringStart(String a, String b, String c, int x, int y) {
        return new StringBuilder(a).append(x).append(b).append(y).append(c);
    }

    public static String toStringEnd(StringBuilder builder, int value, String end) {
        return builder.append(value).append(end).toString();
    }

    public static String concat(String start, int value, String end) {
        return start + value + end;
    }

    public static String concat(String start, int value) {
        return start + value;
    }

    public static String concat(String a, String b, String c) {
        return a + b + c;
    }

    public static String concat(String a, String b) {
        return a + b;
    }
}
