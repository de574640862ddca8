/*
 * Depth-first file-tree iterator driven by a stack of walk states. The constructor seeds the stack
 * with one state for the start path, and computeNext keeps asking the top state for its next file.
 * A subdirectory's entries therefore come out before the parent's remaining entries. The direction
 * in the options decides whether a directory is reported before or after its contents. A start
 * path that is neither a directory nor a file ends the iteration at once.
 */
package app.io.filewalk;

import java.io.File;
import java.util.ArrayDeque;

import app.sources.FileWalkSource;
import kotlin.NoWhenBranchMatchedException;
import kotlin.io.FileWalkDirection;

public final class FileTreeWalkIterator extends kotlin.collections.AbstractIterator<File> {

    public FileTreeWalkIterator(FileWalkSource walkDir) {
        this.options = walkDir;

        File start = (File) walkDir.start;
        if (start.isDirectory()) {
            this.stack.push(this.createState(start));
        } else if (start.isFile()) {
            this.stack.push(new SingleFileState(start));
        } else {
            // A path that does not exist fails both checks, so iteration ends before any element.
            this.done();
        }

    }

    public final ArrayDeque<WalkState> stack = new ArrayDeque<>();

    /**
     * Steps the top state; an exhausted state is popped, and a directory other than the state's own
     * root pushes a new state for it, as Kotlin's FileTreeWalk does.
     */
    @Override
    protected void computeNext() {
        while (!this.stack.isEmpty()) {
            WalkState top = this.stack.peek();
            File file = top.next();
            if (file == null) {
                this.stack.pop();
            } else if (file.equals(top.root) || !file.isDirectory()) {
                this.setNext(file);
                return;
            } else {
                this.stack.push(this.createState(file));
            }
        }
        this.done();
    }

    public final FileWalkSource options;

    public final DirectoryState createState(File root){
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
