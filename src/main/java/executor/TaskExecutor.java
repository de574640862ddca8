package executor;

import java.util.concurrent.ExecutorService;

/** An ExecutorService that runs one kind of image-loading work (Glide's GlideExecutor role). */
public interface TaskExecutor extends ExecutorService {
}
