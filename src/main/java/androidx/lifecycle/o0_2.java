package androidx.lifecycle;

/**
 * The process-wide lifecycle owner (ProcessLifecycleOwner): f started and g resumed activities,
 * h pause sent, i stop sent, k its registry. TaskRunnable kind 5 is its delayed pause/stop step.
 */
public class o0_2 implements LifecycleOwner {
    public int f;
    public int g;
    public boolean h;
    public boolean i;
    public final LifecycleRegistry k = new LifecycleRegistry(this);

    @Override
    public Lifecycle getLifecycle() {
        return k;
    }
}
