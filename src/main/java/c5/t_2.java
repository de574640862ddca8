package c5;

import androidx.recyclerview.widget.GridLayoutManager;

/** A grid span lookup (GridLayoutManager.SpanSizeLookup) whose getSpanSize asks l. */
public abstract class t_2 extends GridLayoutManager.SpanSizeLookup {

    /**
     * The int is the id the original merged class was built with; a span lookup has no use for it,
     * so it is not kept.
     */
    public t_2(int classId) {
        super();
    }

    /** Number of grid spans the item at position takes. */
    public abstract int l(int position);

    @Override
    public int getSpanSize(int position) {
        return l(position);
    }
}
