package collectionutils;

/** The Kotlin collection helpers (sortedWith) under this name; see collections.CollectionUtils. */
public final class CollectionSortingKt extends collections.CollectionUtils {
    private CollectionSortingKt() {
    }
}
