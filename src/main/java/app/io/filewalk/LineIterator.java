/*
 * Reads lines lazily from the source's BufferedReader. hasNext reads one line ahead into nextLine,
 * and next hands that line over and clears the slot, so the following hasNext reads again. Once
 * readLine returns null, the eof flag stops any further reads. Errors from readLine, checked ones
 * included, leave hasNext unchanged and undeclared.
 */
package app.io.filewalk;

import java.io.BufferedReader;
import java.util.Iterator;
import java.util.NoSuchElementException;

import checks.KotlinChecks;
import app.markers.ReadOnlyMarker;
import app.sources.LineSource;

public final class LineIterator implements Iterator, ReadOnlyMarker {

    public final LineSource source;

    public LineIterator(LineSource source) {
        this.source = source;
    }

    public boolean eof;

    public String nextLine;

    @Override
    public final boolean hasNext() {
        try {
            // Repeated hasNext calls read nothing new, because a buffered line is not replaced
            // until next consumes it.
            if(this.nextLine == null && !this.eof) {
                this.nextLine = ((BufferedReader)(this.source.reader)).readLine();
                if(this.nextLine == null) {
                    this.eof = true;
                }
            }

            return this.nextLine != null;
        } catch (Throwable error) {
            throw rethrow$(error);
        }
    }


    @Override
    public final Object next() {
        if(!this.hasNext()) {
            throw new NoSuchElementException();
        } else {
            String line = this.nextLine;
            this.nextLine = null;
            KotlinChecks.checkNotNull(line);
            return line;
        }
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    // Rethrows any throwable, including checked ones, without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
