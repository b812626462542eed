package com.kakao.rocket.tracker

/**
 * A fixed singleton, so no per-room detail travels with this action.
 */
data object ChatRoomListEditEvent4 : Action(
    ChatRoomListEditPage,
    "채팅방_클릭"
)
