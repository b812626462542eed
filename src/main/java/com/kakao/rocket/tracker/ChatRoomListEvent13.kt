package com.kakao.rocket.tracker

/**
 * Attached to ChatRoomListPage, the page also used by ChatRoomListEvent1.
 */
data object ChatRoomListEvent13 : Action(
    ChatRoomListPage,
    "채팅_켜기_클릭",
)
