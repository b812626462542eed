package com.kakao.rocket.tracker

/**
 * The third argument is the path list, holding one element here.
 */
data object ChatRoomLabelBackClickEvent : Action(
    ChatRoomLabelPage,
    "뒤로_클릭",
    listOf("헤더")
)
