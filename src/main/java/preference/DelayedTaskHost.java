package preference;

import android.os.Handler;

/** A preference list's pending rebuild: the handler it is posted on and the rebuild step itself. */
public class DelayedTaskHost {
    public final Handler handler;
    public final Runnable syncRunnable;

    public DelayedTaskHost(Handler handler, Runnable syncRunnable) {
        this.handler = handler;
        this.syncRunnable = syncRunnable;
    }
}
