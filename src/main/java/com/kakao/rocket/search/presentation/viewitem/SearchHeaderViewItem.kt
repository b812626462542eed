/*
 * Section header row whose title depends on the type of the rows it heads; the text comes from app
 * string resources through the application instance.
 */
package com.kakao.rocket.search.presentation.viewitem

import com.kakao.rocket.R
import com.kakao.rocket.application.GlobalApplication

class SearchHeaderViewItem(val childType: SearchViewItem.Type? = null) : SearchViewItem {
    override val type = SearchViewItem.Type.HEADER
    /**
     * Headers match in content only when their child types are equal, and two null child types
     * count as equal.
     */
    override fun isContentTheSame(other: SearchViewItem) = other is SearchHeaderViewItem && childType == other.childType
    override fun isItemTheSame(other: SearchViewItem) = type == other.type

    /**
     * A null child type, or one without a title such as LOADING or TAIL, gives an empty string.
     */
    fun getHeaderText(): String {
        return when (childType) {
            SearchViewItem.Type.CHAT_ROOM_ITEM -> GlobalApplication.getInstance().getString(R.string.global_search_type_chat_room)
            SearchViewItem.Type.CHAT_LOG_ITEM -> GlobalApplication.getInstance().getString(R.string.global_search_type_chat_log)
            SearchViewItem.Type.MESSAGE_ITEM -> GlobalApplication.getInstance().getString(R.string.global_search_type_message)
            SearchViewItem.Type.SETTING_ITEM -> GlobalApplication.getInstance().getString(R.string.global_search_type_function)
            else -> ""
        }
    }
}
