package adapters

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.ui.adapter2.MediaViewHolder
import com.obdafen.app.R
import com.obdafen.app.model.Song
import playback.PlaybackRegistry
import androidx.recyclerview.widget.RecyclerView

/**
 * The playing queue's rows (title and artist); played songs are dimmed and the current one is bold.
 * A tap plays that song; moveItem and removeItem (drag and swipe) change the service's queue too
 * (a removal goes through MusicService.removeSong).
 */
class QueueAdapter(val activity: FragmentActivity, list: MutableList<Song>, var currentPosition: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var dataSet = list

    fun swapDataSet(position: Int, list: List<Song>) {
        dataSet = list.toMutableList()
        currentPosition = position
        notifyDataSetChanged()
    }

    override fun getItemCount() = dataSet.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        Holder(LayoutInflater.from(activity).inflate(R.layout.item_list, parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val h = holder as Holder
        h.titleView?.text = dataSet[position].title
        h.titleView?.setTypeface(null, if (position == currentPosition) Typeface.BOLD else Typeface.NORMAL)
        h.textView?.text = dataSet[position].artistName
        h.itemView.alpha = if (position < currentPosition) 0.5f else 1f
    }

    /** Moves the song at from to to, keeping the current song current. */
    fun moveItem(from: Int, to: Int) {
        dataSet.add(to, dataSet.removeAt(from))
        currentPosition = when {
            from == currentPosition -> to
            from < currentPosition && to >= currentPosition -> currentPosition - 1
            from > currentPosition && to <= currentPosition -> currentPosition + 1
            else -> currentPosition
        }
        PlaybackRegistry.musicService?.let {
            it.playingQueue.add(to, it.playingQueue.removeAt(from))
            it.position = currentPosition
        }
        notifyItemMoved(from, to)
    }

    /** Removes the song at position from the queue, through the service (which tells the screens). */
    fun removeItem(position: Int) {
        dataSet.removeAt(position)
        if (position < currentPosition) currentPosition--
        notifyItemRemoved(position)
        PlaybackRegistry.musicService?.removeSong(position)
    }

    inner class Holder(view: View) : MediaViewHolder(view) {
        override fun onClick(view: View) {
            PlaybackRegistry.musicService?.playSongAt(bindingAdapterPosition)
        }
    }
}
