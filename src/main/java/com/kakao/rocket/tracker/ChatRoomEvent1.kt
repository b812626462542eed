package com.kakao.rocket.tracker

/**
 * This shares its action name and header area with ChannelHomeCardSettingEvent1.
 */
data object ChatRoomEvent1 : Action(
	ActionName = "뒤로_클릭",
	Page = ChatRoomPage,
	Area1s = listOf("헤더"),
)
