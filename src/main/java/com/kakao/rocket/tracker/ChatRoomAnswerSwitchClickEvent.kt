package com.kakao.rocket.tracker

/**
 * Action1s logs "ai답변" when isChangedAi is true, else "직접답변".
 */
data class ChatRoomAnswerSwitchClickEvent(
	val isChangedAi: Boolean,
) : Action(
	actionName = "답변전환_클릭",
	page = ChatRoomPage,
	customProps = mapOf("버튼" to if (isChangedAi) "ai답변" else "직접답변"),
)
