/*
 * Walk state for a start path that is a plain file; after that one file, next returns null, so the
 * iterator pops the state.
 */
package app.io.filewalk;

import java.io.File;

/** Yields the single file once. */
public final class SingleFileState extends WalkState {
    public SingleFileState(File rootFile) {
        super(rootFile);
    }

    public boolean visited = false;

    @Override
    public final File next() {
        if (this.visited) {
            return null;
        }
        this.visited = true;
        return this.root;
    }
}
