package com.kakao.rocket.tracker

/**
 * Shares ChatRoomLabelPage with the other label actions; its event string must stay distinct.
 */
data object ChatRoomLabelDeleteClickEvent : Action(
    ChatRoomLabelPage,
    "삭제_클릭"
)
