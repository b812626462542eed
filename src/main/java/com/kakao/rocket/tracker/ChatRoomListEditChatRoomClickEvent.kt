package com.kakao.rocket.tracker

/**
 * A fixed singleton, so no per-room detail travels with this action.
 */
data object ChatRoomListEditChatRoomClickEvent : Action(
    ChatRoomListEditPage,
    "채팅방_클릭"
)
