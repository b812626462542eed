package com.kakao.rocket.tracker

/**
 * A data object has one instance, so every use passes identical arguments.
 */
data object ChatRoomLabelEvent2 : Action(
    ChatRoomLabelPage,
    "수정_클릭"
)
