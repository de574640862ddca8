package androidx.lifecycle;

import java.util.ArrayDeque;
import java.util.Queue;

/** Queue of runnables run in order; drainQueue(): runs what is queued, unless a run is already going on. */
public final class RunnableQueue {
    public final Queue<Runnable> runnables = new ArrayDeque<>();
    private boolean draining;

    public void drainQueue() {
        if (draining) return;
        draining = true;
        try {
            Runnable next;
            while ((next = runnables.poll()) != null) next.run();
        } finally {
            draining = false;
        }
    }
}
