package com.kakao.rocket.tracker

/**
 * Shares ChatRoomPage with ChatRoomSearchSyncClickEvent; only the event name string differs.
 */
data object ChatRoomSearchSyncDoneEvent : Action(
    ChatRoomPage,
    "채팅방_검색_동기화_완료",
)
