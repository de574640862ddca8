package collections;

/** The Kotlin collection helpers (throwIndexOverflow) under this name; see CollectionUtils. */
public final class IndexChecks extends collections.CollectionUtils {
    private IndexChecks() {
    }
}
