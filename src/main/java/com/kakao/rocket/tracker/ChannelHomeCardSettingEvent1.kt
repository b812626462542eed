package com.kakao.rocket.tracker

/**
 * This action name is also used by ChatRoomEvent1, so Page tells them apart.
 */
data object ChannelHomeCardSettingEvent1 : Action(
	ActionName = "뒤로_클릭",
	Page = ChannelHomeCardSettingPage,
	Area1s = listOf("헤더"),
)
