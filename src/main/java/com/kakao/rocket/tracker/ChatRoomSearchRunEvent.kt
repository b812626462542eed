package com.kakao.rocket.tracker

/**
 * Passes only page and event name, with no path or meta.
 */
data object ChatRoomSearchRunEvent : Action(
    ChatRoomPage,
    "채팅방_검색_실행",
)
