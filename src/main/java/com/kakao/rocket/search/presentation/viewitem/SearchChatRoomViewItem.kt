/*
 * Search result row for one matched chat room, carrying the keyword that found it.
 */
package com.kakao.rocket.search.presentation.viewitem

import com.kakao.rocket.chat.ChatRoom

class SearchChatRoomViewItem(val chatRoom: ChatRoom, override val searchKeyword: String) : SearchViewItem {
    override val type = SearchViewItem.Type.CHAT_ROOM_ITEM
    /**
     * Equal only for another chat room row with the same room id.
     */
    override fun isContentTheSame(other: SearchViewItem) = other is SearchChatRoomViewItem && chatRoom.id == other.chatRoom.id
    override fun isItemTheSame(other: SearchViewItem) = type == other.type
}
