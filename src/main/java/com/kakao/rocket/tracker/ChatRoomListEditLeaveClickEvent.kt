package com.kakao.rocket.tracker

/**
 * A singleton with a constant event string and no extra data.
 */
data object ChatRoomListEditLeaveClickEvent : Action(
    ChatRoomListEditPage,
    "나가기_클릭"
)
