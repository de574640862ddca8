/*
 * Wraps a source sequence so each item passes through the transformer only when the iterator's
 * next is called; hasNext defers wholly to the source iterator, and each call to iterator asks the
 * source for a new iterator.
 */
package sequences;

import java.util.Iterator;

import functions.ClickCallback;
import kotlin.sequences.Sequence;

/** A Kotlin Sequence giving each item of the source passed through the transformer, lazily. */
public class MappedSequence<T, R> implements Sequence<R> {
    public final ItemSequence<T> source;
    public final ClickCallback<T, R> transformer;

    public MappedSequence(ItemSequence<T> source, ClickCallback<T, R> transformer) {
        this.source = source;
        this.transformer = transformer;
    }

    @Override
    public Iterator<R> iterator() {
        Iterator<T> items = source.iterator();
        return new Iterator<R>() {
            @Override
            public boolean hasNext() {
                return items.hasNext();
            }

            @Override
            public R next() {
                // Nothing is cached, so iterating twice runs the transformer again on every item.
                return transformer.invoke(items.next());
            }
        };
    }
}
