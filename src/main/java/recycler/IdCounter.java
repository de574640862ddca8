package recycler;

/** The next local id to hand out for a stable item id (RecyclerView's StableIdStorage). */
public class IdCounter {
    public long nextId;
}
