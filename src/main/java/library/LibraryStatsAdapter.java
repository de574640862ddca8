package library;

import app.library.stats.LibraryStatsHost;
import callbacks.ClickCallback;

/** The stats adapter with the callback of its "never played" button (null: the button does nothing). */
public abstract class LibraryStatsAdapter extends LibraryStatsHost {
    public ClickCallback onNeverPlayedClick;
}
