package androidx.lifecycle;

/**
 * The process-wide lifecycle owner (as ProcessLifecycleOwner keeps it): counts of started and
 * resumed activities, whether pause and stop were sent, and its registry. TaskRunnable kind 5 is
 * its delayed pause/stop step.
 */
public class ProcessLifecycleTracker implements LifecycleOwner {
    public int startedCounter;
    public int resumedCounter;
    public boolean pauseSent;
    public boolean stopSent;
    public final LifecycleRegistry registry = new LifecycleRegistry(this);

    @Override
    public Lifecycle getLifecycle() {
        return registry;
    }
}
