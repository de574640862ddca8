package collectionutils;

/** The Kotlin collection helpers (collectionSizeOrDefault) under this name; see collections.CollectionUtils. */
public final class CollectionMapping extends collections.CollectionUtils {
    private CollectionMapping() {
    }
}
