package songlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter2.MediaViewHolder
import com.obdafen.app.R
import com.obdafen.app.dialogs.MelodicSectionMenuBottomSheet.MenuAction
import com.obdafen.app.helper.menu.MenuActionHelper
import com.obdafen.app.helper.menu.MenuHelper
import com.obdafen.app.model.Song
import playback.PlaybackRegistry

/**
 * A list of songs (rows of itemLayoutRes: title and artist); tapping a row plays the list from that
 * song, its menu button opens the row menu (menuActions, handled by onMenuAction).
 */
open class SongAdapter(
    @JvmField var dataSet: List<Song> = emptyList(),
    @LayoutRes @JvmField var itemLayoutRes: Int = R.layout.item_list,
) : RecyclerView.Adapter<SongAdapter.Holder>() {
    inner class Holder(view: View) : MediaViewHolder(view) {
        override fun onClick(view: View) {
            PlaybackRegistry.service?.openQueue(dataSet, bindingAdapterPosition, true)
        }
    }

    fun swapDataSet(songs: List<Song>) {
        dataSet = songs
        notifyDataSetChanged()
    }

    override fun getItemCount() = dataSet.size

    /** The item layout is the view type, so rows of an earlier layout are not reused. */
    override fun getItemViewType(position: Int) = itemLayoutRes

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val song = dataSet[position]
        holder.titleView?.text = song.title
        holder.textView?.text = song.artistName
        holder.menuButton?.setOnClickListener {
            val activity = it.context as FragmentActivity
            val at = holder.bindingAdapterPosition
            MenuHelper.showMenu(activity, dataSet[at].title, menuActions(), null) { id -> onMenuAction(activity, at, id) }
        }
    }

    /** The row menu: the item menu's song actions (MenuActionHelper handles them; a song has no rename). */
    open fun menuActions(): List<MenuAction> = MenuHelper.defaultMenuItems().filter { it.id != R.id.action_rename }

    /** Runs the row menu action itemId on the song at position. */
    open fun onMenuAction(activity: FragmentActivity, position: Int, itemId: Int) {
        MenuActionHelper.performAction(activity, listOf(dataSet[position]), itemId)
    }
}
