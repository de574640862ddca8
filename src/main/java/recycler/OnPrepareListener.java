package recycler;

/** Maps an adapter's item id to an id local to the list, the same one every time. */
public interface OnPrepareListener {
    long resolveId(long itemId);
}
