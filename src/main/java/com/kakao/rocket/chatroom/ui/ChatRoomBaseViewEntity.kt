/*
 * Immutable snapshot of a chat room's header fields; memo and talkUser may be absent.
 */
package com.kakao.rocket.chatroom.ui

import com.kakao.rocket.chat.Author

data class ChatRoomBaseViewEntity(
    val roomName: String,
    val memo: String?,
    val isStarred: Boolean,
    val isBlocked: Boolean,
    val isDone: Boolean,
    val talkUser: Author?,
)
