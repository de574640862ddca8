package threads;

import com.bumptech.glide.util.Util;

/** Thread checks, as Glide's Util does them. */
public final class ThreadChecks {
    private ThreadChecks() {
    }

    /** True off the main (UI) thread. */
    public static boolean isOnBackgroundThread() {
        return Util.isOnBackgroundThread();
    }
}
