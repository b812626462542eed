package com.kakao.rocket.tracker

/**
 * Matches SearchChatLog2 and SearchMessage3 except for the tab segment in its name.
 */
data object SearchChatRoom9 : Action(SearchChatRoomPage, "검색_채팅방탭_상단이동_클릭", listOf("하단"))
