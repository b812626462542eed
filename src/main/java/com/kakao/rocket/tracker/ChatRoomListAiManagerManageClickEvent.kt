package com.kakao.rocket.tracker

/**
 * Singleton with no fields, so every use logs identical data.
 */
data object ChatRoomListAiManagerManageClickEvent : Action(
    page = ChatRoomListPage,
    actionName = "AI매니저_관리_클릭",
)
