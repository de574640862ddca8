package serial;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * Runs tasks one at a time, in submission order, on an underlying executor. Each task is wrapped in
 * an androidx.lifecycle.DispatchRunnable (kind 4) that calls scheduleNext when the task ends, even by throwing.
 */
public class SerialExecutor implements Executor {
    private final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    private final Executor executor;
    private Runnable active;

    public SerialExecutor(Executor executor) {
        this.executor = executor;
    }

    @Override
    public synchronized void execute(Runnable command) {
        tasks.add(new androidx.lifecycle.DispatchRunnable(this, 4, command));
        if (active == null) {
            scheduleNext();
        }
    }

    /** Hands the next queued task, if any, to the underlying executor. */
    public synchronized void scheduleNext() {
        active = tasks.poll();
        if (active != null) {
            executor.execute(active);
        }
    }
}
