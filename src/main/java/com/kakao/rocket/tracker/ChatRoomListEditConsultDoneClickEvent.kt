package com.kakao.rocket.tracker

/**
 * Keep this event string distinct from its siblings on ChatRoomListEditPage.
 */
data object ChatRoomListEditConsultDoneClickEvent : Action(
    ChatRoomListEditPage,
    "상담완료_클릭"
)
