package recycler;

/**
 * Where a child lies against its parent along one axis (RecyclerView's ViewBoundsCheck.BoundFlags):
 * flags holds, per pair of edges, the outcomes that count as a match (1 greater, 2 equal, 4 less).
 */
public class CollectorState {
    public int flags;
    public int parentStart;
    public int parentEnd;
    public int childStart;
    public int childEnd;

    static int compare(int x, int y) {
        return x > y ? 1 : x == y ? 2 : 4;
    }

    /** True when every edge pair with a wanted outcome in flags has one of them. */
    public boolean boundsMatch() {
        int[] outcomes = {compare(childStart, parentStart), compare(childStart, parentEnd),
                compare(childEnd, parentStart), compare(childEnd, parentEnd)};
        for (int i = 0; i < 4; i++) {
            int wanted = (flags >> (i * 4)) & 7;
            if (wanted != 0 && (wanted & outcomes[i]) == 0) {
                return false;
            }
        }
        return true;
    }
}
