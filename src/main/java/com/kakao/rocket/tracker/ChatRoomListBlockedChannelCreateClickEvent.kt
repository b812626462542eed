package com.kakao.rocket.tracker

/**
 * The fourth argument is a fixed map, so every report carries the same entry value.
 */
data object ChatRoomListBlockedChannelCreateClickEvent : Action(
    ChatRoomListBlockedPage,
    "채널_만들기_클릭",
    listOf("접근불가_영역"),
    mapOf("entry" to "CHAT_TAB")
)
