package callbacks;

/** A callback an activity keeps in its pendingCallbacks until it runs. */
public interface PendingCallback {
    void dispatch();
}
