package async;

import dispatch.CoroutineDispatchers;
import kotlinx.coroutines.CoroutineDispatcher;

/** The dispatcher for background work: Dispatchers.IO, as CoroutineDispatchers.io. */
public final class DispatcherSource {
    public static final CoroutineDispatcher background = CoroutineDispatchers.io;

    private DispatcherSource() {
    }
}
