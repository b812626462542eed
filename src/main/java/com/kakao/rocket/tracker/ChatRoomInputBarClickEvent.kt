package com.kakao.rocket.tracker

/**
 * No area or Meta is attached, only the action name and ChatRoomPage.
 */
data object ChatRoomInputBarClickEvent : Action(
	actionName = "채팅_입력바_클릭",
	page = ChatRoomPage,
)
