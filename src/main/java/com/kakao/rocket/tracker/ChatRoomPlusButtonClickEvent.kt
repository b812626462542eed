package com.kakao.rocket.tracker

/**
 * This event has no Area1s, unlike the header and floating events.
 */
data object ChatRoomPlusButtonClickEvent : Action(
	actionName = "플러스버튼_클릭",
	page = ChatRoomPage,
)
