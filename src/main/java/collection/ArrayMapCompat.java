package collection;

import androidx.collection.ArrayMap;

/** androidx's ArrayMap (a SimpleArrayMap that is a java.util.Map) under the name these callers use. */
public class ArrayMapCompat<K, V> extends ArrayMap<K, V> {
    public ArrayMapCompat(int capacity) {
        super(capacity);
    }
}
