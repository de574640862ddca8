package collections;

/** The Kotlin collection helpers (first, last, joinLines, toArrayList) under this name; see CollectionUtils. */
public final class CollectionSortingKt extends collections.CollectionUtils {
    private CollectionSortingKt() {
    }
}
