package app.adapter.forwarding;

import y1.j1_2;

/**
 * Lets an adapter receive the item position together with the holder when it is recycled.
 */
public interface RecycleListener {
    void recycleItem(j1_2 holder, int position);
}
