package app.snackbar;

/** A bar as the snackbar manager (androidx.emoji2.text.SnackbarManager) drives it: shown, or hidden with an event. */
public interface ManagerCallback {
    void show();

    void dismiss(int event);
}
