package com.kakao.rocket.tracker

/**
 * Has the same event string and path as ChatRoomLabelEvent1; only the page object tells them
 * apart.
 */
data object ChatRoomListEditEvent1 : Action(
    ChatRoomListEditPage,
    "뒤로_클릭",
    listOf("헤더")
)
