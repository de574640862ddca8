package androidx.core.view;

/** Marker a custom layout declares; it asks for no members. */
public interface w_2 {
}
