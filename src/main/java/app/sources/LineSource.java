package app.sources;

import java.io.BufferedReader;
import java.util.Iterator;

import app.io.filewalk.LineIterator;
import kotlin.sequences.Sequence;

/** The lines of a reader as a Kotlin Sequence, read one by one as the iterator advances. */
public final class LineSource implements Sequence<String> {
    public final BufferedReader reader;

    public LineSource(BufferedReader reader) {
        this.reader = reader;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Iterator<String> iterator() {
        return new LineIterator(this);
    }
}
