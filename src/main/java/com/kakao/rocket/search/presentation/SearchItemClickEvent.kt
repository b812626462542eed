/*
 * Defines the closed set of click events that search results can emit, each carrying only the ids,
 * flags or SearchType its handler needs. Because the interface is sealed, a `when` over these
 * events can be exhaustive, so adding a subtype makes every exhaustive `when` fail to compile
 * until it handles the new case.
 */
package com.kakao.rocket.search.presentation

import com.kakao.rocket.chat.ChatRoom
import com.kakao.rocket.feature.webview.CreateBusinessWebView

sealed interface SearchItemClickEvent {
    data class FunctionClickEvent(val keyword: String?, val rank: Int, val resultType: String, val menuId: String?) : SearchItemClickEvent
    data class ChatRoomClickEvent(val chatRoomId: Long) : SearchItemClickEvent
    /**
     * Unlike the other chat-room events, this one carries the whole ChatRoom rather than just its
     * id.
     */
    data class ChatRoomLongClickEvent(val chatRoom: ChatRoom) : SearchItemClickEvent
    data class ChatRoomStarClickEvent(val chatRoomId: Long, val isStarred: Boolean) : SearchItemClickEvent
    data class ChatRoomReadClickEvent(val chatRoomId: Long) : SearchItemClickEvent
    data class ChatRoomBlockClickEvent(val chatRoomId: Long) : SearchItemClickEvent
    /**
     * Callers that omit isPopupMenu get false.
     */
    data class ChatRoomUnblockClickEvent(val chatRoomId: Long, val isPopupMenu: Boolean = false) : SearchItemClickEvent
    data class ChatRoomExitClickEvent(val chatRoomId: Long, val isBlocked: Boolean) : SearchItemClickEvent
    data class MessageClickEvent(val messageId: Long, val isUnsupportedType: Boolean = false) : SearchItemClickEvent
    data class ChatLogClickEvent(val chatRoomId: Long, val chatLogId: Long, val keyword: String?) : SearchItemClickEvent
    data class ImportantClickEvent(val isImportant: Boolean) : SearchItemClickEvent
    data class MoreClickEvent(val searchType: SearchType) : SearchItemClickEvent
    data class UpClickEvent(val searchType: SearchType) : SearchItemClickEvent
    data class FilterClickEvent(val type: SearchType) : SearchItemClickEvent
    data class CreateChannelEvent(val referer: CreateBusinessWebView.Referer?) : SearchItemClickEvent
    /**
     * These payload-free events are singletons, so any two emissions of the same one compare
     * equal.
     */
    data object CheckWritableMessageEvent : SearchItemClickEvent
    data object CreateBusinessEvent : SearchItemClickEvent
}
