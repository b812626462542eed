package com.kakao.rocket.tracker

import com.kakao.tiara.data.Meta

/**
 * The Long id is stored as text, e.g. 42L becomes "42".
 */
data class ChatRoomListChatRoomClickEvent(
    val id: Long,
) : Action(
    page = ChatRoomListPage,
    actionName = "채팅방_클릭",
    eventMeta = Meta.Builder().id(id.toString()).type("채팅방").build(),
)
