package com.kakao.rocket.tracker

/**
 * Each toggle logs "on" or "off" as strings, not Booleans.
 */
data class ChatRoomListNeedsManagerCheckFilterClickEvent(
    val isOn: Boolean,
) : Action(
    page = ChatRoomListPage,
    actionName = "관리자_확인필요_필터_클릭",
    customProps = mapOf(
        "필터" to if (isOn) "on" else "off",
    ),
)
