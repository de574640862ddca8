package collections;

/** The Kotlin collection helpers (collectionSizeOrDefault) under this name; see CollectionUtils. */
public final class IterableSizes extends collections.CollectionUtils {
    private IterableSizes() {
    }
}
