/*
 * Holds the filter bar state of a search tab: its search type, the important and filter toggles,
 * and an optional chat room status. Because the constructor is private, instances come only from
 * createOrNull.
 */
package com.kakao.rocket.search.presentation.viewitem

import com.kakao.rocket.constant.ChatRoomStatus
import com.kakao.rocket.search.presentation.SearchType

class SearchFilterViewItem private constructor(val searchType: SearchType, val isImportantSelected: Boolean, val isFilterSelected: Boolean, val chatRoomStatus: ChatRoomStatus?) : SearchViewItem {
    companion object {
        // Filters are only offered for chat room and message searches.
        fun createOrNull(searchType: SearchType, isImportantSelected: Boolean, isFilterSelected: Boolean, chatRoomStatus: ChatRoomStatus?): SearchFilterViewItem? {
            // The item is built first and then dropped by takeIf, so SearchType.FUNCTION, for
            // example, returns null.
            return SearchFilterViewItem(searchType, isImportantSelected, isFilterSelected, chatRoomStatus)
                    .takeIf { searchType == SearchType.CHAT_ROOM || searchType == SearchType.MESSAGE }
        }
    }

    override val type = SearchViewItem.Type.FILTER
    /**
     * Only the two toggles are compared, so searchType and chatRoomStatus never make two filter
     * rows differ.
     */
    override fun isContentTheSame(other: SearchViewItem) = other is SearchFilterViewItem
            && isImportantSelected == other.isImportantSelected
            && isFilterSelected == other.isFilterSelected

    override fun isItemTheSame(other: SearchViewItem) = type == other.type
}
