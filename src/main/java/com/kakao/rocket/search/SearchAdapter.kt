/*
 * Base RecyclerView adapter that keeps a list of SearchResultItem wrappers and binds each one to a
 * subclass ViewHolder. setItems replaces the list with a copy, addItems appends to it and clear
 * empties it. Each of these three passes a count to the onChangedItemCount hook but leaves list
 * notification to the caller, while updateItem notifies by itself.
 */
package com.kakao.rocket.search

import android.view.View

import androidx.recyclerview.widget.RecyclerView

abstract class SearchAdapter<T> : RecyclerView.Adapter<SearchAdapter.ViewHolder<T>>() {

    abstract class ViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun onBind(item: Searcher.SearchResultItem<T>)
    }

    private var items: MutableList<Searcher.SearchResultItem<T>> = mutableListOf()

    override fun getItemCount(): Int {
        return items.size
    }

    fun getItem(position: Int): Searcher.SearchResultItem<T>? {
        return when {
            // Positions past the end give null, but a negative position still throws.
            items.size <= position -> null
            else -> items[position]
        }
    }

    fun setItems(items: Searcher.SearchResultItemList<T>) {
        this.items = items.list.toMutableList()
        // The hook receives the result's totalCount, not the stored size: after 20 items, adding a
        // page with totalCount 5 passes 5 while getItemCount is 25.
        onChangedItemCount(items.totalCount)
    }

    fun addItems(items: Searcher.SearchResultItemList<T>) {
        this.items.addAll(items.list)
        onChangedItemCount(items.totalCount)
    }

    /**
     * Matches by == and replaces only the first match, keeping its existing searchInfo.
     */
    fun updateItem(item: T) {
        var index: Int = 0
        for (searchItem in items) {
            if (searchItem.item == item) {
                val newSearchItem = Searcher.SearchResultItem(item, searchItem.searchInfo)
                items[index] = newSearchItem
                notifyDataSetChanged()
                return
            }
            index++
        }
    }

    fun clear() {
        items.clear()
        onChangedItemCount(0)
    }

    override fun onBindViewHolder(holder: ViewHolder<T>, position: Int) {
        getItem(position)?.apply {
            holder.onBind(this)
        }
    }

    open fun onChangedItemCount(count: Int) {}

    /**
     * Returns true as soon as any item's value satisfies predicate, and false for an empty list.
     */
    fun compareItem(predicate: (T) -> Boolean): Boolean {
        var result = false
        if (items.isNotEmpty()) {
            for (i in items) {
                if (predicate(i.item)) {
                    result = true
                    break
                }
            }
        }
        return result
    }

}
