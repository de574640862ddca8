package collections;

/** The Kotlin collection helpers under the name some callers use; see CollectionUtils. */
public final class CollectionHelpersKt extends collections.CollectionUtils {
    private CollectionHelpersKt() {
    }
}
