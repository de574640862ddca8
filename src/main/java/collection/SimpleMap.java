package collection;

import androidx.collection.SimpleArrayMap;

/** androidx's SimpleArrayMap under the name these callers use; IndexedArrayMap extends it. */
public class SimpleMap<K, V> extends SimpleArrayMap<K, V> {
    public SimpleMap() {
    }

    public SimpleMap(int capacity) {
        super(capacity);
    }
}
