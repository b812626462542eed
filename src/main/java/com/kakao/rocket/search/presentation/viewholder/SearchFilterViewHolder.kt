/*
 * Binds the filter bar that sits above search results. It sets a star toggle and a filter button
 * from the item's selection flags and search type, and reports taps on either one as click events.
 * Both views change their selected state only when a new item is bound.
 */
package com.kakao.rocket.search.presentation.viewholder

import android.view.View

import com.kakao.rocket.constant.ChatRoomStatus
import com.kakao.rocket.databinding.SearchListItemFilterBinding
import com.kakao.rocket.search.presentation.SearchItemClickEvent
import com.kakao.rocket.search.presentation.SearchType
import com.kakao.rocket.search.presentation.viewitem.SearchFilterViewItem

class SearchFilterViewHolder(
    binding: SearchListItemFilterBinding,
    onSearchItemClick: (SearchItemClickEvent) -> Unit
) : SearchResultViewHolder<SearchListItemFilterBinding, SearchFilterViewItem>(binding, onSearchItemClick) {
    override fun bind(item: SearchFilterViewItem) {
        with(binding.filterBar.binding) {
            with(lCheckStar) {
                // The star shows only for chat room searches that are not on blocked rooms. For
                // example, CHAT_ROOM with Blocked hides it, and any other search type hides it
                // too.
                val isShow = if (item.searchType == SearchType.CHAT_ROOM && item.chatRoomStatus != ChatRoomStatus.Blocked) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

                visibility = isShow
                isSelected = item.isImportantSelected
                // The event carries the selection state the view was bound with, not a toggled
                // value.
                setOnClickListener { onSearchItemClick(SearchItemClickEvent.ImportantClickEvent(item.isImportantSelected)) }
            }

            with(llFilter) {
                // The filter button is always visible, whatever the search type.
                visibility = View.VISIBLE
                isSelected = item.isFilterSelected
                setOnClickListener { onSearchItemClick(SearchItemClickEvent.FilterClickEvent(item.searchType)) }
            }
        }
    }
}
