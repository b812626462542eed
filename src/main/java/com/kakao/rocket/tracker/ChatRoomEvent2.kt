package com.kakao.rocket.tracker

/**
 * This event is tagged with the header area, like ChatRoomEvent1, 3 and 4.
 */
data object ChatRoomEvent2 : Action(
	actionName = "대화상대_클릭",
	page = ChatRoomPage,
	clickLayers = listOf("헤더"),
)
