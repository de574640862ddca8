package app.adapter.forwarding;

/** Marks an adapter that receives the change events of the adapter it wraps (WeakObserver's target). */
public interface ForwardingTarget {
}
