package library

import searchlist.SearchAdapter

/** The search results under the name the query field fills: items are shown on notifyChanged. */
class SearchResultAdapter : SearchAdapter() {
    @JvmField var items: List<Any> = emptyList()

    fun notifyChanged() = submit(items)
}
