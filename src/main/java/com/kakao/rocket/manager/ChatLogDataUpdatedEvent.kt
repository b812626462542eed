/*
 * Carries the kind of chat log change, plus an optional error message and target chat log id, to
 * EventBus subscribers.
 */
package com.kakao.rocket.manager

class ChatLogDataUpdatedEvent(val type: ChatLogDataUpdatedEvent.Type, val errorMessage: String? = null, val targetChatLogId: Long? = null) {
    enum class Type {
        none, forward, backward, search, searchAll;

        /**
         * True for search and searchAll, false for the other three.
         */
        val isSearch: Boolean
            get() = this == search || this == searchAll

        companion object {

            fun getSearchType(searchAll: Boolean): Type {
                return if (searchAll) Type.searchAll else Type.search
            }
        }
    }
}
