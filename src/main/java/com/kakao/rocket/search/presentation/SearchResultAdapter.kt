/*
 * Shows mixed search results in a RecyclerView. Each SearchViewItem's Type ordinal serves as its
 * view type, and that ordinal picks the binding and view holder to inflate. Items live in the
 * adapter's own mutable list, which getItemCount, getItemViewType and onBindViewHolder all read.
 * Callers replace the list with insert, drop one type with clear, or rebind setting rows with
 * notifySettingItem. Each of these calls a notify method itself. Every holder except header and
 * loading gets the click callback, which turns taps into SearchItemClickEvent values.
 */
package com.kakao.rocket.search.presentation

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import com.kakao.rocket.databinding.SearchListItemChatLogBinding
import com.kakao.rocket.databinding.SearchListItemChatRoomBinding
import com.kakao.rocket.databinding.SearchListItemFilterBinding
import com.kakao.rocket.databinding.SearchListItemHeaderBinding
import com.kakao.rocket.databinding.SearchListItemLoadingBinding
import com.kakao.rocket.databinding.SearchListItemMessageBinding
import com.kakao.rocket.databinding.SearchListItemMoreBinding
import com.kakao.rocket.databinding.SearchListItemSettingBinding
import com.kakao.rocket.databinding.SearchListItemTailBinding
import com.kakao.rocket.log.Logger
import com.kakao.rocket.search.presentation.viewholder.SearchChatLogViewHolder
import com.kakao.rocket.search.presentation.viewholder.SearchChatRoomViewHolder
import com.kakao.rocket.search.presentation.viewholder.SearchFilterViewHolder
import com.kakao.rocket.search.presentation.viewholder.SearchFunctionViewHolder
import com.kakao.rocket.search.presentation.viewholder.SearchHeaderViewHolder
import com.kakao.rocket.search.presentation.viewholder.SearchLoadingViewHolder
import com.kakao.rocket.search.presentation.viewholder.SearchMessageViewHolder
import com.kakao.rocket.search.presentation.viewholder.SearchMoreViewHolder
import com.kakao.rocket.search.presentation.viewholder.SearchResultViewHolder
import com.kakao.rocket.search.presentation.viewholder.SearchTailViewHolder
import com.kakao.rocket.search.presentation.viewitem.SearchViewItem
import com.kakao.rocket.search.presentation.viewitem.SearchViewItem.Type

import androidx.viewbinding.ViewBinding

class SearchResultAdapter(private val onSearchItemClick: (SearchItemClickEvent) -> Unit) : ListAdapter<SearchViewItem, SearchResultViewHolder<ViewBinding, SearchViewItem>>(DiffCallback()) {
    /**
     * Backing list for every position lookup; it is replaced or filtered in place rather than
     * reassigned.
     */
    private var items: MutableList<SearchViewItem> = mutableListOf()

    /**
     * The holder was created for this position's view type, so the item handed to bind matches the
     * subtype the holder expects despite the widened generic type.
     */
    override fun onBindViewHolder(holder: SearchResultViewHolder<ViewBinding, SearchViewItem>, position: Int) {
        // Recycled holders have unbind called on them before they take the new item.
        holder.unbind()
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchResultViewHolder<ViewBinding, SearchViewItem> {
        val inflater = LayoutInflater.from(parent.context)
        Logger.dt("SearchResultAdapter", viewType.toString())
        // The view type is the ordinal of the item's type
        return when (Type.entries[viewType]) {
            // Each holder is cast to the common generic type so one adapter can return them all;
            // the cast is unchecked and relies on the view type matching the item's type.
            Type.CHAT_LOG_ITEM -> SearchChatLogViewHolder(SearchListItemChatLogBinding.inflate(inflater, parent, false) , onSearchItemClick) as SearchResultViewHolder<ViewBinding, SearchViewItem>
            Type.HEADER -> SearchHeaderViewHolder(SearchListItemHeaderBinding.inflate(inflater, parent, false)) as SearchResultViewHolder<ViewBinding, SearchViewItem>
            Type.LOADING -> SearchLoadingViewHolder(SearchListItemLoadingBinding.inflate(inflater, parent, false)) as SearchResultViewHolder<ViewBinding, SearchViewItem>
            Type.MESSAGE_ITEM -> SearchMessageViewHolder(SearchListItemMessageBinding.inflate(inflater, parent, false), onSearchItemClick) as SearchResultViewHolder<ViewBinding, SearchViewItem>
            Type.TAIL -> SearchTailViewHolder(SearchListItemTailBinding.inflate(inflater, parent, false), onSearchItemClick) as SearchResultViewHolder<ViewBinding, SearchViewItem>
            Type.CHAT_ROOM_ITEM -> SearchChatRoomViewHolder(SearchListItemChatRoomBinding.inflate(inflater, parent, false) , onSearchItemClick) as SearchResultViewHolder<ViewBinding, SearchViewItem>
            Type.SETTING_ITEM -> SearchFunctionViewHolder(SearchListItemSettingBinding.inflate(inflater, parent, false) , onSearchItemClick) as SearchResultViewHolder<ViewBinding, SearchViewItem>
            Type.FILTER -> SearchFilterViewHolder(SearchListItemFilterBinding.inflate(inflater, parent, false), onSearchItemClick) as SearchResultViewHolder<ViewBinding, SearchViewItem>
            Type.MORE -> SearchMoreViewHolder(SearchListItemMoreBinding.inflate(inflater, parent, false), onSearchItemClick) as SearchResultViewHolder<ViewBinding, SearchViewItem>
        }
    }

    /**
     * Removes every item of the given type, wherever it sits. For example, clear(Type.LOADING) on
     * [HEADER, LOADING, LOADING] leaves [HEADER].
     */
    fun clear(type: Type) {
        items.removeIf { it.type == type }
        // The whole list is rebound, because several scattered positions may have gone.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.count()

    override fun getItemViewType(position: Int): Int = items[position].type.ordinal

    /**
     * Replaces the current list instead of appending. The log runs before clearing, so inserting 3
     * items over 5 logs "3 / 5" and leaves 3 items.
     */
    fun insert(vararg newItems: SearchViewItem) {
        Logger.dt("SearchResultAdapter", "[insert] item : ${newItems.size} / ${items.size}")
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    /**
     * Rebinds setting rows in place without changing the list. For [HEADER, SETTING_ITEM,
     * SETTING_ITEM], positions 1 and 2 are notified.
     */
    fun notifySettingItem() {
        items.forEachIndexed {index, item ->
            if (item.type == Type.SETTING_ITEM){
                notifyItemChanged(index)
            }
        }
    }

    /**
     * Item identity and content equality come from the items' own isItemTheSame and
     * isContentTheSame.
     */
    class DiffCallback : DiffUtil.ItemCallback<SearchViewItem>() {
        override fun areItemsTheSame(oldItem: SearchViewItem, newItem: SearchViewItem): Boolean = oldItem.isItemTheSame(newItem)
        override fun areContentsTheSame(oldItem: SearchViewItem, newItem: SearchViewItem): Boolean = oldItem.isContentTheSame(newItem)
    }
}
