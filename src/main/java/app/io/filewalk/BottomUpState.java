/*
 * Walk state that lists its directory lazily on the first next() call and returns one entry per
 * call, then the directory, then null; FileTreeWalkIterator pushes a further state for each
 * subdirectory entry.
 */
package app.io.filewalk;

import java.io.File;

import checks.KotlinChecks;

/** Yields the directory's entries first, then the directory itself. */
public final class BottomUpState extends DirectoryState {

    public boolean rootDone;

    public boolean unreadable;

    public BottomUpState(File rootDir) {
        super(rootDir);
    }

    public File[] children;

    public int index;

    @Override
    public final File next() {
        // When listFiles returns null, the unreadable flag stops a retry, so the following calls
        // go straight to the root.
        if(!this.unreadable && this.children == null) {
            File[] listed = this.root.listFiles();
            if((this.children = listed) == null) {
                this.unreadable = true;
            }
        }

        File[] children = this.children;
        if(children != null && this.index < children.length) {
            KotlinChecks.checkNotNull(children);

            return children[this.index++];
        } else if(!this.rootDone) {
            this.rootDone = true;
            return this.root;
        } else {
            return null;
        }
    }
}
