package sequences;

import kotlin.sequences.Sequence;

/** A Kotlin Sequence given by its iterator: the source that a MappedSequence transforms. */
public interface ItemSequence<T> extends Sequence<T> {
}
