/*
 * Base type for the per-directory states that createState returns.
 */
package app.io.filewalk;

import java.io.File;

public abstract class DirectoryState extends WalkState {
    public DirectoryState(File rootDir) {
        super(rootDir);
    }
}
