package com.kakao.rocket.tracker

/**
 * This event carries no message details, only the action name.
 */
data object ChatRoomBubbleDeleteForAllClickEvent : Action(
	actionName = "말풍선_모두에게서_삭제_클릭",
	page = ChatRoomPage,
)
