/*
 * Shows each Storage as an item_list row, with its title above its root path, and passes taps to
 * an ActionClickListener built from this adapter and the row's holder.
 */
package library

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.ui.items.ActionClickListener
import com.obdafen.app.R
import recycler.BaseItemAdapter
import recycler.ItemHolder

/** The storage volumes of the folders screen; a tap opens one (ActionClickListener's storage branch). */
class StorageAdapter(@JvmField val fragment: Fragment, @JvmField val storages: ArrayList<Storage>) : BaseItemAdapter() {
    override fun getItemCount() = storages.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder =
        StorageViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_list, parent, false))

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.title)?.text = storages[position].title
        // If a storage has no root file, the subtitle stays empty.
        holder.itemView.findViewById<TextView>(R.id.text)?.text = storages[position].file?.path
        // Storage rows have no row menu, so the menu button is hidden on every bind.
        holder.itemView.findViewById<View>(R.id.menu)?.visibility = View.GONE
        holder.itemView.setOnClickListener(ActionClickListener(this, 21, holder))
    }
}

/** A row of a StorageAdapter. */
class StorageViewHolder(view: View) : ItemHolder(view)
