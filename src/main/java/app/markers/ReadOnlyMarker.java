package app.markers;

import kotlin.jvm.internal.markers.KMappedMarker;

/** Kotlin's marker for a Java collection type that Kotlin sees as read-only. */
public interface ReadOnlyMarker extends KMappedMarker {
}
