package okhttp3;

/**
 * Type-only stand-in for okhttp's Route (okhttp is not a dependency of this build): a connection
 * route, the entry type of the failed-routes set.
 */
public final class Route {
}
