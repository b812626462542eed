/*
 * Search result row for one matched chat log, carrying the keyword that found it.
 */
package com.kakao.rocket.search.presentation.viewitem

import com.kakao.rocket.db.search.ChatLogSearchEntity

class SearchChatLogViewItem(val chatLog: ChatLogSearchEntity, override val searchKeyword: String) : SearchViewItem {
    override val type = SearchViewItem.Type.CHAT_LOG_ITEM
    /**
     * Equal only for another chat log row with the same chatLogId.
     */
    override fun isContentTheSame(other: SearchViewItem) = other is SearchChatLogViewItem && chatLog.chatLogId == other.chatLog.chatLogId

    override fun isItemTheSame(other: SearchViewItem) = type == other.type
}
