package androidx.lifecycle;

import java.util.ArrayDeque;
import java.util.Queue;

/** Queue of runnables run in order; a(): runs what is queued, unless a run is already going on. */
public final class l_2 {
    public final Queue<Runnable> d = new ArrayDeque<>();
    private boolean draining;

    public void a() {
        if (draining) return;
        draining = true;
        try {
            Runnable next;
            while ((next = d.poll()) != null) next.run();
        } finally {
            draining = false;
        }
    }
}
