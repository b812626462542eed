/*
 * Base RecyclerView adapter for search results: a subclass supplies the ViewHolders, and this
 * class holds the SearchResultItem rows. setItems replaces the rows and addItems appends a page of
 * them. Both report a count through onChangedItemCount, and clear does the same.
 */
package com.kakao.rocket.search.old

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class SearchAdapter<T> : RecyclerView.Adapter<SearchAdapter.ViewHolder<T>>() {
    private var items = mutableListOf<Searcher.SearchResultItem<T>>()

    abstract class ViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun onBind(item: Searcher.SearchResultItem<T>)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder<T>, position: Int) {
        val item = getItem(position)

        item?.let {
            holder.onBind(it)
        }
    }

    /**
     * Receives the totalCount carried by the result list, not items.size, or 0 from clear.
     * setItems and addItems do not notify the RecyclerView themselves.
     */
    open fun onChangedItemCount(itemCount: Int) {}

    fun setItems(items: Searcher.SearchResultItemList<T>) {
        this.items = items.list.toMutableList()
        onChangedItemCount(items.totalCount)
    }

    fun addItems(items: Searcher.SearchResultItemList<T>) {
        this.items.addAll(items.list)
        onChangedItemCount(items.totalCount)
    }

    /**
     * Finds the first row whose item equals target by ==, puts target in its place while keeping
     * that row's searchInfo, and redraws the whole list. If no row matches, nothing changes.
     */
    fun updateItem(target: T) {
        for (indexed in items.withIndex()) {
            indexed.value.let {
                if (it.item == target) {
                    items[indexed.index] = Searcher.SearchResultItem(target, it.searchInfo)
                    notifyDataSetChanged()
                    return
                }
            }
        }
    }

    fun compareItem(predicate: (T) -> Boolean): Boolean {
        for (it in items) {
            it.let {
                if (predicate(it.item)) {
                    return true
                }
            }
        }

        return false
    }

    /**
     * Any position at or past the end gives null, and onBindViewHolder then skips the bind.
     */
    fun getItem(position: Int): Searcher.SearchResultItem<T>? {
        if (items.size <= position) {
            return null
        }

        return items[position]
    }

    fun clear() {
        items.clear()
        onChangedItemCount(0)
    }
}
