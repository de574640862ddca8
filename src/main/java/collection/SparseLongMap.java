package collection;

import androidx.collection.LongSparseArray;

/** androidx's LongSparseArray of untyped values: long keys mapped to objects. */
public class SparseLongMap extends LongSparseArray<Object> {
}
