package pager;

/** A pager step posted to run after layout. */
public interface PagerTask {
    void execute();
}
