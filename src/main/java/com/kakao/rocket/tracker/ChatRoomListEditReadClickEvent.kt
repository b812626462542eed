package com.kakao.rocket.tracker

/**
 * Same shape as the other edit actions: page plus event string only.
 */
data object ChatRoomListEditReadClickEvent : Action(
    ChatRoomListEditPage,
    "읽음_클릭"
)
