package android.support.v4.media;

import android.content.Context;
import android.content.res.Configuration;

/** String building and hashing steps of generated toString/hashCode code, plus the configuration. */
public final class f_2 {
    private f_2() {
    }

    /** One data-class hash step: (hash + text.hashCode()) * factor. */
    public static int b(String text, int hash, int factor) {
        return (hash + text.hashCode()) * factor;
    }

    /** a + x + b + y + c, left open for more. */
    public static StringBuilder t(String a, String b, String c, int x, int y) {
        return new StringBuilder(a).append(x).append(b).append(y).append(c);
    }

    public static String n(StringBuilder builder, int value, String end) {
        return builder.append(value).append(end).toString();
    }

    public static String j(String start, int value, String end) {
        return start + value + end;
    }

    public static String h(String start, int value) {
        return start + value;
    }

    public static String m(String a, String b, String c) {
        return a + b + c;
    }

    public static String z(String a, String b) {
        return a + b;
    }

    public static String l(String a, String b) {
        return z(a, b);
    }

    public static Configuration c(Context context) {
        return context.getResources().getConfiguration();
    }
}
