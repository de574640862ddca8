package collection;

/** A SimpleMap (androidx SimpleArrayMap) read by index (indexOfKey, valueAt, removeAt). */
public class IndexedArrayMap<K, V> extends SimpleMap<K, V> {
    public IndexedArrayMap(int capacity) {
        super(capacity);
    }
}
