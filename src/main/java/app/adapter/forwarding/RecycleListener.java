/*
 * Declares one recycle callback taking a view holder and its position.
 */
package app.adapter.forwarding;

import androidx.recyclerview.widget.RecyclerView;

public interface RecycleListener {
    void recycleItem(RecyclerView.ViewHolder holder, int position);
}
