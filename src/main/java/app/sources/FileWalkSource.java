package app.sources;

import java.io.File;
import java.util.Iterator;

import app.io.filewalk.FileTreeWalkIterator;
import kotlin.io.FileWalkDirection;
import kotlin.sequences.Sequence;

/** The files under start, visited in the given direction, as a Kotlin Sequence (FileTreeWalk). */
public final class FileWalkSource implements Sequence<File> {
    public final File start;
    public final FileWalkDirection direction;

    public FileWalkSource(File start, FileWalkDirection direction) {
        this.start = start;
        this.direction = direction;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Iterator<File> iterator() {
        return new FileTreeWalkIterator(this);
    }
}
