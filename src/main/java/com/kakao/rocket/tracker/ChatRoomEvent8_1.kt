package com.kakao.rocket.tracker

/**
 * Shares ChatRoomPage with ChatRoomEvent8; only the event name string differs.
 */
data object ChatRoomEvent8_1 : Action(
    ChatRoomPage,
    "채팅방_검색_동기화_완료",
)
