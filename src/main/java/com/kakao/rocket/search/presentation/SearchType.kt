package com.kakao.rocket.search.presentation

import androidx.annotation.StringRes
import com.kakao.rocket.R
import com.kakao.rocket.application.GlobalApplication

/**
 * The tabs of the global search screen, in pager order. NONE is the state before any tab is chosen
 * and has no tab of its own (no title). [title] is the tab's label resource; [getTitle] gives the
 * label's text, as logged for the tab.
 */
enum class SearchType(@StringRes val title: Int) {
    NONE(0),
    ALL(R.string.global_search_type_all),
    CHAT_ROOM(R.string.global_search_type_chat_room),
    CHAT_LOG(R.string.global_search_type_chat_log),
    MESSAGE(R.string.global_search_type_message),
    FUNCTION(R.string.global_search_type_function);

    fun getTitle(): String = if (title == 0) "" else GlobalApplication.getInstance().getString(title)
}
