package progress;

/** Told when a progress spring ends; its view finishes once the bar is full. */
public final class ProgressEndListener {
    public final ProgressView view;

    public ProgressEndListener(ProgressView view) {
        this.view = view;
    }
}
