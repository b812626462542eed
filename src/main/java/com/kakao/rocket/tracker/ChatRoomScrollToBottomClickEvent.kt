package com.kakao.rocket.tracker

/**
 * This is the only chat room event here tagged with the floating action area.
 */
data object ChatRoomScrollToBottomClickEvent : Action(
	actionName = "하단_이동_클릭",
	page = ChatRoomPage,
	clickLayers = listOf("플로팅_액션"),
)
