/*
 * Enum marking which part of the chat log list was refreshed: the previous side, the next side, or
 * all of it.
 */
package com.kakao.rocket.chatroom.ui

enum class ChatLogUpdateType {
    Prev,
    Next,
    All
}
