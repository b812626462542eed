/*
 * Base for every search result row: each subclass binds one item type through its view binding and
 * may send click events through an optional callback.
 */
package com.kakao.rocket.search.presentation.viewholder

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.kakao.rocket.manager.ProfileManager
import com.kakao.rocket.search.presentation.SearchItemClickEvent
import com.kakao.rocket.search.presentation.viewitem.SearchViewItem
import androidx.viewbinding.ViewBinding

abstract class SearchResultViewHolder<VB: ViewBinding, T : SearchViewItem>(
    val binding: VB,
    private val _onSearchItemClick: ((SearchItemClickEvent) -> Unit)? = null
) : RecyclerView.ViewHolder(binding.root) {
    abstract fun bind(item: T)
    open fun unbind() {
        // nothing
    }

    /**
     * Falls back to a no-op lambda when no callback was given, so subclasses can invoke it without
     * a null check.
     */
    protected val onSearchItemClick: ((SearchItemClickEvent) -> Unit)
        get() = _onSearchItemClick ?: { _ -> }

    protected val context: Context
        get() = itemView.context

    /**
     * Read from ProfileManager on each access rather than captured when the holder is built.
     */
    protected val currentProfileId: Long
        get() = ProfileManager.currentProfileId
}
