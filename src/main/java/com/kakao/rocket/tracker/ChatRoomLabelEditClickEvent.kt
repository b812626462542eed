package com.kakao.rocket.tracker

/**
 * A data object has one instance, so every use passes identical arguments.
 */
data object ChatRoomLabelEditClickEvent : Action(
    ChatRoomLabelPage,
    "수정_클릭"
)
