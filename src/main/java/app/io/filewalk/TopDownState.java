/*
 * Walk state that returns its directory on the first next() call and lists the directory lazily on
 * the second. It then returns one entry per call, and null once the entries run out.
 */
package app.io.filewalk;

import java.io.File;

import checks.KotlinChecks;

/** Yields the directory itself first, then its entries. */
public final class TopDownState extends DirectoryState {

    public boolean rootDone;

    public File[] children;

    public int index;

    @Override
    public final File next() {
        if(!this.rootDone) {
            this.rootDone = true;
            return this.root;
        } else {
            File[] children = this.children;
            if(children == null || this.index < children.length) {
                if(this.children == null) {
                    File[] listFiles = this.root.listFiles();
                    this.children = listFiles;
                    // A null or empty listing ends the state on that call; the iterator pops it on
                    // this null, so a null listing is not fetched again.
                    if(listFiles == null || listFiles.length == 0) {
                        return null;
                    }
                }
                children = this.children;
                KotlinChecks.checkNotNull(children);
                return children[this.index++];
            }
            return null;
        }
    }

    public TopDownState(File rootDir) {
        super(rootDir);
    }
}
