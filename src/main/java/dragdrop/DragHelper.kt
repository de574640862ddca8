package dragdrop

import adapters.QueueAdapter
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.adapter.forwarding.ForwardingAdapter
import com.obdafen.app.service.MusicService
import playback.PlaybackRegistry

/** Drag to reorder (a reduced RecyclerViewDragDropManager): a long-pressed row moves up and down the list. */
class DragHelper {
    private var adapter: QueueAdapter? = null
    private var recyclerView: RecyclerView? = null
    private val touchHelper = ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {
        override fun onMove(rv: RecyclerView, from: RecyclerView.ViewHolder, to: RecyclerView.ViewHolder): Boolean {
            adapter?.moveItem(from.bindingAdapterPosition, to.bindingAdapterPosition) ?: return false
            return true
        }

        override fun onSwiped(holder: RecyclerView.ViewHolder, direction: Int) = Unit

        // The row is dropped: the screens that show the queue follow its new order.
        override fun clearView(rv: RecyclerView, holder: RecyclerView.ViewHolder) {
            super.clearView(rv, holder)
            PlaybackRegistry.musicService?.notifyChange(MusicService.QUEUE_CHANGED)
        }
    })

    /** Wraps adapter so the list shows its moves. */
    fun createWrappedAdapter(adapter: QueueAdapter): ForwardingAdapter {
        this.adapter = adapter
        return DragAdapter(adapter)
    }

    fun attachRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        touchHelper.attachToRecyclerView(recyclerView)
    }

    /** Ends a drag in progress (the row stays where it was dropped). */
    fun cancelDrag(immediately: Boolean) {
        touchHelper.attachToRecyclerView(null)
        touchHelper.attachToRecyclerView(recyclerView)
    }

    fun release() {
        touchHelper.attachToRecyclerView(null)
        recyclerView = null
        adapter = null
    }

    // Passes the wrapped adapter's rows and changes on unchanged.
    private class DragAdapter(adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>) : ForwardingAdapter(adapter) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = wrapped.onCreateViewHolder(parent, viewType)
        override fun onDataChanged() = notifyDataSetChanged()
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = notifyItemRangeInserted(positionStart, itemCount)
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = notifyItemRangeRemoved(positionStart, itemCount)
        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int) = notifyItemMoved(fromPosition, toPosition)
        override fun onItemsSetChanged() = notifyDataSetChanged()
    }
}
