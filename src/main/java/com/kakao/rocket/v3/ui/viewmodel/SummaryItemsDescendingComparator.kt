package com.kakao.rocket.v3.ui.viewmodel

import com.kakao.rocket.search.presentation.viewitem.SearchChatLogViewItem
import com.kakao.rocket.search.presentation.viewitem.SearchChatRoomViewItem
import com.kakao.rocket.search.presentation.viewitem.SearchViewItem

/**
 * Orders search items newest first by a Long key taken from the item type.
 */
class SummaryItemsDescendingComparator : Comparator<SearchViewItem> {
    override fun compare(o1: SearchViewItem?, o2: SearchViewItem?): Int {
        // Keys are chat log createdAt or chat room lastLogId; null and other types use 0.
        val a: Long = when (o2) {
            is SearchChatLogViewItem -> o2.chatLog.createdAt
            is SearchChatRoomViewItem -> o2.chatRoom.lastLogId
            else -> 0
        }
        val b: Long =
            if (o1 is SearchChatLogViewItem) o1.chatLog.createdAt else if (o1 is SearchChatRoomViewItem) o1.chatRoom.lastLogId else 0
        // o2's key comes first, which reverses the order: o1 = 5 and o2 = 9 give a positive
        // result, so o1 sorts after o2.
        return compareValues(a, b)
    }
}
