package app.io.filewalk;

import java.io.File;
import java.util.ArrayDeque;

import app.sources.FileWalkSource;
import kotlin.NoWhenBranchMatchedException;
import kotlin.io.FileWalkDirection;

public final class FileTreeWalkIterator extends kotlin.collections.c_2 {

    public FileTreeWalkIterator(FileWalkSource walkDir) {
        this.options = walkDir;

        // The start path alone decides the first state. A path that is neither a directory nor a
        // regular file pushes nothing.
        File start = (File) walkDir.start;
        if (start.isDirectory()) {
            this.stack.push(this.createState(start));
        } else if (start.isFile()) {
            this.stack.push(new SingleFileState(start));
        } else {
            this.a();
        }

    }

    public final ArrayDeque stack = new ArrayDeque<>();

    public final FileWalkSource options;

    public final DirectoryState createState(File root){
        // A null direction makes this switch throw NullPointerException. Any other unmatched value
        // throws NoWhenBranchMatchedException.
        switch ((FileWalkDirection) this.options.direction) {
            case BOTTOM_UP:
                return new BottomUpState(root);
            case TOP_DOWN:
                return new TopDownState(root);
            default:
                throw new NoWhenBranchMatchedException();
        }

    }
}
