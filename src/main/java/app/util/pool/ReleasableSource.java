package app.util.pool;

/**
 * Implemented by objects that expose a ReleaseGuard tracking their released state.
 */
public interface ReleasableSource {
    ReleaseGuard getReleasable();
}
