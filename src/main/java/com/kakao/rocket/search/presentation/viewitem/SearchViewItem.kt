/*
 * Common base for every search list row; rows without a keyword get an empty one. In every shown
 * row, isItemTheSame compares only type, so any two rows of the same Type count as the same item.
 */
package com.kakao.rocket.search.presentation.viewitem

import com.kakao.rocket.search.presentation.SearchType

interface SearchViewItem : Diffable<SearchViewItem> {
    val searchKeyword: String
        get() = ""

    val type: Type

    /**
     * Result row types carry their SearchType, while layout rows such as HEADER carry null.
     */
    enum class Type(val searchType: SearchType? = null) {
        LOADING,
        CHAT_ROOM_ITEM(SearchType.CHAT_ROOM),
        CHAT_LOG_ITEM(SearchType.CHAT_LOG),
        MESSAGE_ITEM(SearchType.MESSAGE),
        SETTING_ITEM(SearchType.FUNCTION),
        HEADER,
        MORE,
        TAIL,
        FILTER;

        companion object {
            val summaryType = listOf(CHAT_LOG_ITEM, CHAT_ROOM_ITEM, MESSAGE_ITEM, SETTING_ITEM)
            /**
             * True only for chat room and chat log rows.
             */
            fun Type.isSortableType() = listOf(CHAT_ROOM_ITEM, CHAT_LOG_ITEM).contains(this)
        }
    }
}
