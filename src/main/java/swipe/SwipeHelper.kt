/*
 * Attaches an ItemTouchHelper that allows only left and right swipes, with no drag directions. A
 * swiped row is removed from the QueueAdapter found by unwrapping, through any ForwardingAdapter
 * layers, the SwipeAdapter made in createWrappedAdapter. createWrappedAdapter must run before a
 * swipe can remove anything, and release detaches the helper and drops the adapter.
 */
package swipe

import adapters.QueueAdapter
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.adapter.forwarding.ForwardingAdapter
import app.swipe.SwipeAdapter

/** Swipe to remove (a reduced RecyclerViewSwipeManager): a row swiped sideways leaves the queue. */
class SwipeHelper : app.swipe.SwipeHelper() {
    private var adapter: SwipeAdapter? = null
    private val touchHelper = ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {
        override fun onMove(rv: RecyclerView, from: RecyclerView.ViewHolder, to: RecyclerView.ViewHolder) = false

        override fun onSwiped(holder: RecyclerView.ViewHolder, direction: Int) {
            var inner = adapter?.wrapped
            // Peels forwarding layers until a non-forwarding adapter is reached; if that is not a
            // QueueAdapter, or no adapter was set, the swipe removes nothing.
            while (inner is ForwardingAdapter) inner = inner.wrapped
            (inner as? QueueAdapter)?.removeItem(holder.bindingAdapterPosition)
        }
    })

    fun createWrappedAdapter(adapter: ForwardingAdapter): ForwardingAdapter =
        SwipeAdapter(adapter).also {
            it.swipeHelper = this
            it.pinnedItemId = -1L
            this.adapter = it
        }

    fun attachRecyclerView(recyclerView: RecyclerView) = touchHelper.attachToRecyclerView(recyclerView)

    fun release() {
        touchHelper.attachToRecyclerView(null)
        adapter = null
    }
}
