package songlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obdafen.app.R
import com.obdafen.app.model.Song
import playback.PlaybackRegistry

/** A list of songs (item_list rows: title and artist); tapping a row plays the list from that song. */
open class SongAdapter(@JvmField var dataSet: List<Song> = emptyList()) : RecyclerView.Adapter<SongAdapter.Holder>() {
    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView? = view.findViewById(R.id.title)
        val text: TextView? = view.findViewById(R.id.text)
    }

    fun swapDataSet(songs: List<Song>) {
        dataSet = songs
        notifyDataSetChanged()
    }

    override fun getItemCount() = dataSet.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_list, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val song = dataSet[position]
        holder.title?.text = song.title
        holder.text?.text = song.artistName
        holder.itemView.setOnClickListener {
            PlaybackRegistry.service?.openQueue(dataSet, holder.bindingAdapterPosition, true)
        }
    }
}
