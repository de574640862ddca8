package app.io.filewalk;

import java.io.File;

/** One level of a file tree walk (Kotlin's FileTreeWalk WalkState): next() yields its files, then null. */
public abstract class WalkState {
    public final File root;

    public WalkState(File root) {
        this.root = root;
    }

    public abstract File next();
}
