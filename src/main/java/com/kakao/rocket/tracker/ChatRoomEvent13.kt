package com.kakao.rocket.tracker

/**
 * Like the other bubble events, this one sets no Area1s or Meta.
 */
data object ChatRoomEvent13 : Action(
	ActionName = "말풍선_지식등록_클릭",
	Page = ChatRoomPage,
)
