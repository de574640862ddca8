package app.collections;

/** The Kotlin collection helpers (listOf) under this name; see collections.CollectionUtils. */
public final class ListHelpers extends collections.CollectionUtils {
    private ListHelpers() {
    }
}
