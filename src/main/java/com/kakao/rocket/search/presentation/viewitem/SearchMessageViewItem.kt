/*
 * Search result row for one matched message, carrying the keyword that found it.
 */
package com.kakao.rocket.search.presentation.viewitem

import com.kakao.rocket.message.Message

class SearchMessageViewItem(val message: Message, override val searchKeyword: String) : SearchViewItem {
    override val type = SearchViewItem.Type.MESSAGE_ITEM
    /**
     * Equal only for another message row with the same messageId.
     */
    override fun isContentTheSame(other: SearchViewItem) = other is SearchMessageViewItem && message.messageId == other.message.messageId
    override fun isItemTheSame(other: SearchViewItem) = type == other.type
}
