package com.kakao.rocket.search.presentation

import androidx.annotation.StringRes
import com.kakao.rocket.R

/**
 * The tabs of the global search screen, in pager order. NONE is the state before any tab is chosen
 * and has no tab of its own (no title).
 */
enum class SearchType(@StringRes val title: Int) {
    NONE(0),
    ALL(R.string.global_search_type_all),
    CHAT_ROOM(R.string.global_search_type_chat_room),
    CHAT_LOG(R.string.global_search_type_chat_log),
    MESSAGE(R.string.global_search_type_message),
    FUNCTION(R.string.global_search_type_function),
}
