/*
 * Filters the library's songs as a query is typed and shows the matches, or an empty-state text,
 * under the input. The text watcher is expected to call setQuery with the latest query before
 * search, because search drops any result whose query no longer matches that field. Each search
 * cancels the previous job, filters off the main thread, and then submits to the result adapter.
 * showResults and setEmptyVisible then switch between the list and the empty text.
 */
package com.obdafen.app.fragments.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.common.SearchTextWatcher
import app.ui.helpers.AdapterDataObserverDispatcher
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textview.MaterialTextView
import com.obdafen.app.R
import com.obdafen.app.fragments.LibraryViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import library.SearchResultAdapter
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import searchlist.SearchAdapter

/** Searches the library's songs by title, artist or album as the query is typed. */
class SearchFragment : Fragment() {
    private val viewModel: LibraryViewModel by activityViewModel()
    /**
     * adapter and searchAdapter hold the same SearchResultAdapter, set in onViewCreated.
     */
    @JvmField var adapter: SearchResultAdapter? = null
    @JvmField var searchAdapter: SearchAdapter? = null
    /**
     * The running search; the next search call cancels it before starting.
     */
    @JvmField var job: Job? = null
    /**
     * The latest query from setQuery. Results for any other query are dropped, and the empty text
     * shows only when this is not empty.
     */
    private var query = ""
    private lateinit var recyclerView: RecyclerView
    private lateinit var emptyText: MaterialTextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val input = TextInputEditText(requireContext()).apply { addTextChangedListener(SearchTextWatcher(this@SearchFragment, 4)) }
        recyclerView = RecyclerView(requireContext()).apply { layoutManager = LinearLayoutManager(context) }
        emptyText = MaterialTextView(requireContext()).apply { setText(R.string.no_songs); visibility = View.GONE }
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            // Stacked top to bottom: the input, then the empty text, then the results.
            addView(input); addView(emptyText); addView(recyclerView)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val results = SearchResultAdapter()
        adapter = results
        searchAdapter = results
        results.registerAdapterDataObserver(AdapterDataObserverDispatcher(6, this))
        recyclerView.adapter = results
    }

    fun setQuery(query: String) {
        this.query = query
    }

    /** Replaces the results with the songs matching query, found off the main thread. */
    fun search(query: String) {
        job?.cancel()
        job = viewLifecycleOwner.lifecycleScope.launch {
            val found = withContext(Dispatchers.IO) {
                (viewModel.songs.value ?: viewModel.loadSongs()).filter {
                    it.title.contains(query, true) || it.artistName.contains(query, true) || it.albumName.contains(query, true)
                }
            }
            // Guards against late results: after typing "ab" then "abc", a search for "ab" that
            // still finishes is dropped because query is now "abc".
            if (query == this@SearchFragment.query) adapter?.submit(found)
        }
    }

    fun clearResults() {
        adapter?.submit(emptyList())
    }

    fun setEmptyVisible(visible: Boolean) {
        emptyText.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** Shows the list when there are results, else the empty text (for a non-empty query). */
    fun showResults(hasResults: Boolean) {
        recyclerView.visibility = if (hasResults) View.VISIBLE else View.GONE
        // With query "" and no results, both the list and the empty text are hidden.
        setEmptyVisible(!hasResults && query.isNotEmpty())
    }
}
