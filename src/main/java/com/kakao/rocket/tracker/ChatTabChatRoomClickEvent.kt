/*
 * Tracks a click on one chat room, sending its id as a string and a chat room type in the event
 * meta.
 */
package com.kakao.rocket.tracker

import com.kakao.tiara.data.Meta

data class ChatTabChatRoomClickEvent(
    val id: Long,
) : Action(
    ChatListPage,
    "채팅방_클릭",
    eventMeta =
        Meta.Builder()
            .id(id.toString())
            .type("채팅방")
            .build(),
)
