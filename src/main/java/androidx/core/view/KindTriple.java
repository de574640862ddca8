package androidx.core.view;

/**
 * Holder that library copies build with a kind: 28 is a factory pool (pool, factory, resetter),
 * 22 is an input content record (content uri, description, link uri). Nothing reads it yet.
 */
public final class KindTriple {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;
    public final boolean flag;

    public KindTriple(Object first, Object second, Object third, int kind, boolean flag) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
        this.flag = flag;
    }

    public KindTriple(Object first, Object second, Object third, int kind) {
        this(first, second, third, kind, false);
    }
}
