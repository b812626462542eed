package com.kakao.rocket.tracker

/**
 * Singleton data object; the positional arguments are the page, then the event name.
 */
data object ChatRoomSearchSyncClickEvent : Action(
    ChatRoomPage,
    "채팅방_검색_동기화_클릭",
)
