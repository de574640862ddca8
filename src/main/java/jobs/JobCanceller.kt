package jobs

import kotlinx.coroutines.Job

/** Cancels coroutine jobs. */
object JobCanceller {
    /** Cancels the job without a cause; its children are cancelled too. */
    @JvmStatic
    fun cancel(job: Job) = job.cancel()
}
