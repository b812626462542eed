package com.kakao.rocket.tracker

/**
 * No path or meta; only the page and event name identify it.
 */
data object ChatRoomListEditImportantClickEvent : Action(
    ChatRoomListEditPage,
    "중요_클릭"
)
