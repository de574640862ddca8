package okhttp3;

/** A connection route, the entry type of the failed-routes set. */
public final class v_2 {
}
