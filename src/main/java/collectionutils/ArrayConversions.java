package collectionutils;

/** The Kotlin collection helpers (toList) under this name; see collections.CollectionUtils. */
public final class ArrayConversions extends collections.CollectionUtils {
    private ArrayConversions() {
    }
}
