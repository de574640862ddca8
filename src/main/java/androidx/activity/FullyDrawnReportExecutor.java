package androidx.activity;

/**
 * The activity's fully-drawn report executor (ComponentActivity's ReportFullyDrawnExecutor):
 * currentRunnable is the report waiting for the next frame, run once by TaskRunnable kind 2.
 */
public class FullyDrawnReportExecutor {
    public Runnable currentRunnable;
}
