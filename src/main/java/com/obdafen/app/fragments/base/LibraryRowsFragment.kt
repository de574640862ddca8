/*
 * Base for the list tabs. A subclass supplies a LiveData source and maps each of its values to
 * rows. The view observes the source, replaces the adapter on every value, and asks
 * LibraryViewModel to reload the given type. Each row shows a name and a line of text in item_list
 * with its menu hidden, and a tap navigates to genreDetailsFragment with the row's single
 * argument.
 */
package com.obdafen.app.fragments.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obdafen.app.R
import com.obdafen.app.fragments.LibraryViewModel
import com.obdafen.app.fragments.ReloadType
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * A library tab of item_list rows (a name and a line under it), loaded from LibraryViewModel by
 * type; a tap opens the row's songs in GenreDetailsFragment with the row's argument.
 */
abstract class LibraryRowsFragment<T>(private val type: ReloadType) : Fragment() {
    protected val viewModel: LibraryViewModel by activityViewModel()

    /**
     * argument is the one key/value pair put into the details bundle, such as extra_album_id
     * paired with an album id.
     */
    class Row(val name: String, val text: String, val argument: Pair<String, Any>)

    abstract fun source(): LiveData<T>

    /**
     * Runs on every value the source emits.
     */
    abstract fun rows(list: T): List<Row>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(requireContext()).apply { layoutManager = LinearLayoutManager(context) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new adapter is built for each value; observing before forceReload lets the reloaded
        // value arrive here, and a value already held shows at once.
        source().observe(viewLifecycleOwner) { (view as RecyclerView).adapter = RowAdapter(rows(it)) }
        viewModel.forceReload(type)
    }

    private inner class RowAdapter(val rows: List<Row>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = rows.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_list, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val row = rows[position]
            holder.itemView.findViewById<TextView>(R.id.title).text = row.name
            holder.itemView.findViewById<TextView>(R.id.text).text = row.text
            // The row menu is hidden because these rows offer none.
            holder.itemView.findViewById<View>(R.id.menu).visibility = View.GONE
            // Every tab opens the same destination; the argument's key decides whether it lists a
            // genre, an album or an artist.
            holder.itemView.setOnClickListener { findNavController().navigate(R.id.genreDetailsFragment, bundleOf(row.argument)) }
        }
    }
}
