package com.kakao.rocket.tracker

/**
 * The header area tag groups this with the other chat room header actions.
 */
data object ChatRoomEvent3 : Action(
	ActionName = "채팅방_검색_클릭",
	Page = ChatRoomPage,
	Area1s = listOf("헤더"),
)
