package app.swipe;

/** Marks the callbacks that a swipe wrapper reports swipe results to. */
public interface SwipeCallbacks {
}
