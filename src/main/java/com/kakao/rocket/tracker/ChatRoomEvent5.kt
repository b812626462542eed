package com.kakao.rocket.tracker

/**
 * This is the only chat room event here tagged with the floating action area.
 */
data object ChatRoomEvent5 : Action(
	ActionName = "하단_이동_클릭",
	Page = ChatRoomPage,
	Area1s = listOf("플로팅_액션"),
)
