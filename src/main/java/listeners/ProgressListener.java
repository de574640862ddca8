package listeners;

/** Marks a helper that reports progress; MediaHelper is one. No member is called through it. */
public interface ProgressListener {
}
