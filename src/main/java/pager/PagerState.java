package pager;

/** A pager's position waiting to be applied (-1: none). */
public final class PagerState {
    public int pendingIndex = -1;
}
