package com.kakao.rocket.tracker

/**
 * Keep this event string distinct from its siblings on ChatRoomListEditPage.
 */
data object ChatRoomListEditEvent7 : Action(
    ChatRoomListEditPage,
    "상담완료_클릭"
)
