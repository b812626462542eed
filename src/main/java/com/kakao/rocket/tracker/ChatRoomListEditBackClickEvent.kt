package com.kakao.rocket.tracker

/**
 * Has the same event string and path as ChatRoomLabelBackClickEvent; only the page object tells
 * them apart.
 */
data object ChatRoomListEditBackClickEvent : Action(
    ChatRoomListEditPage,
    "뒤로_클릭",
    listOf("헤더")
)
