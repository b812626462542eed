package com.kakao.rocket.tracker

/**
 * Belongs to ChatRoomListEditPage; the event string keeps it apart from the other edit actions.
 */
data object ChatRoomListEditAssigneeSelectClickEvent : Action(
    ChatRoomListEditPage,
    "담당자_선택_클릭"
)
