package com.kakao.rocket.tracker

/**
 * This one logs the bubble copy choice with no extra metadata.
 */
data object ChatRoomBubbleCopyClickEvent : Action(
	actionName = "말풍선_복사하기_클릭",
	page = ChatRoomPage,
)
