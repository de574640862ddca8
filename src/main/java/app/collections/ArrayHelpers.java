package app.collections;

/** The Kotlin collection helpers (toList) under this name; see collections.CollectionUtils. */
public final class ArrayHelpers extends collections.CollectionUtils {
    private ArrayHelpers() {
    }
}
