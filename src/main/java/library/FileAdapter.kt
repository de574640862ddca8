/*
 * Lists the files a FoldersFragment hands it, one item_list row each, and sends taps back to that
 * fragment: a directory becomes the new breadcrumb, anything else is played. Each row keeps its
 * adapter for the menu listener.
 */
package library

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.ui.items.ActionClickListener
import com.obdafen.app.R
import com.obdafen.app.fragments.folder.FoldersFragment
import com.obdafen.app.views.BreadCrumbLayout
import java.io.File
import recycler.BaseItemAdapter
import recycler.ItemHolder

/** The files of a folder: a folder opens, a file plays; each row's menu opens the file menu. */
class FileAdapter(@JvmField val fragment: FoldersFragment, @JvmField val files: List<File>) : BaseItemAdapter() {
    override fun getItemCount() = files.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder =
        FileViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_list, parent, false), this)

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val file = files[position]
        holder.itemView.findViewById<TextView>(R.id.title)?.text = file.name
        // Directories show their full path, while files show their length as a short size string
        // such as "1.2 MB".
        holder.itemView.findViewById<TextView>(R.id.text)?.text = if (file.isDirectory) file.path else android.text.format.Formatter.formatShortFileSize(fragment.requireContext(), file.length())
        // The listener is set again on each bind, so a recycled row acts on the file it now shows.
        holder.itemView.setOnClickListener {
            if (file.isDirectory) fragment.setCrumb(BreadCrumbLayout.Crumb(file), true) else fragment.play(file)
        }
        holder.itemView.findViewById<android.view.View>(R.id.menu)?.setOnClickListener(ActionClickListener(holder, 20, this))
    }
}

/** A row of a FileAdapter. */
class FileViewHolder(view: android.view.View, @JvmField val adapter: FileAdapter) : ItemHolder(view) {
    /**
     * This is RecyclerView's bindingAdapterPosition, which is NO_POSITION while the row is not
     * bound.
     */
    fun getBindingPosition() = bindingAdapterPosition
}
